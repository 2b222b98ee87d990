/*
 * Builds NavDirections for the contact-center screens by passing every argument straight to
 * CCNavGraphDirections. The private constructor leaves the companion functions as the only entry
 * points.
 */
package us.zoom.contactscenter.fragment

import androidx.navigation.NavDirections
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.CCNavGraphDirections

class CCLoadingFragmentDirections private constructor() {
  companion object {
    fun toCcInit(initParams: CCSDKInitParams): NavDirections = CCNavGraphDirections.actionGlobalCCChatFragment(initParams)

    fun toCcLoading(
      initParams: CCSDKInitParams,
      skipRequestVideo: Boolean = false,
      isTransfer: Boolean = false,
      isUpgradeFromChat: Boolean = false,
    ): NavDirections = CCNavGraphDirections.actionGlobalCCWaitingRoomFragment(
            initParams,
            skipRequestVideo,
            isTransfer,
            isUpgradeFromChat
        )

    /**
     * timeout is passed through unchanged and is 30 when the caller omits it.
     */
    fun toCcEntry(
      entryId: String,
      isSuper: Boolean = false,
      timeout: Int = 30,
    ): NavDirections = CCNavGraphDirections.actionGlobalCCVideoFragment(
            entryId,
            isSuper,
            timeout
        )
  }
}
