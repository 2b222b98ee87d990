package us.zoom.contactscenter

import androidx.navigation.NavDirections

/**
 *  Contact Center SDK API
 */
class CCNavigation {

    companion object {

        /**
         *  CCChatFragment
         *
         * @param initParams please see [CCSDKInitParams]
         */
        fun actionGlobalCCChatFragment(
            initParams:CCSDKInitParams
        ): NavDirections {
            // Forwards straight to the generated directions, so the caller gets the same
            // NavDirections instance type.
            return CCNavGraphDirections.actionGlobalCCChatFragment(initParams)
        }
        /**
         *  CCWaitingRoomFragment
         *
         * @param initParams please see [CCSDKInitParams]
         *
         * @param skipRequestVideo skip request video
         * @param isTransfer indicate the entry is transfer
         */
        fun actionGlobalCCWaitingRoomFragment(
            initParams:CCSDKInitParams,
            skipRequestVideo: Boolean = false,
            isTransfer: Boolean = false,
            isUpgradeFromChat: Boolean = false
        ): NavDirections {
            // These defaults are filled in before delegating, so the defaults in
            // CCNavGraphDirections never apply on this path and both sets must be kept in step.
            return CCNavGraphDirections.actionGlobalCCWaitingRoomFragment(initParams, skipRequestVideo, isTransfer, isUpgradeFromChat)
        }

        /**
         *  CCVideoFragment
         */
        fun actionGlobalCCVideoFragment(
            entryId:String,
            isSuper:Boolean = false,
            timeout:Int = 30
        ): NavDirections {
            // timeout is passed through unchanged. The default is 30 here and in the directions
            // class.
            return CCNavGraphDirections.actionGlobalCCVideoFragment(entryId, isSuper, timeout)
        }
    }

}
