/*
 * Offers the three global-action factories without going through the chat screen's directions
 * class. Each forwards its arguments unchanged to `CCNavGraphDirections`. The defaults match the
 * same-named functions in `CCChatFragmentDirections`.
 */
package us.zoom.contactscenter.fragment

import androidx.navigation.NavDirections
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.CCNavGraphDirections

class CCDirections {
  companion object {
    fun toInitParams(initParams: CCSDKInitParams): NavDirections =
        CCNavGraphDirections.actionGlobalCCChatFragment(initParams)

    fun toInitParamsWithOptions(
      initParams: CCSDKInitParams,
      skipRequestVideo: Boolean = false,
      isTransfer: Boolean = false,
      isUpgradeFromChat: Boolean = false
    ): NavDirections = CCNavGraphDirections.actionGlobalCCWaitingRoomFragment(initParams, skipRequestVideo, isTransfer,
        isUpgradeFromChat)

    /**
     * With only `entryId` given, this forwards `(entryId, false, 30)` to the global video action.
     */
    fun toSuperEntry(
      entryId: String,
      isSuper: Boolean = false,
      timeout: Int = 30
    ): NavDirections = CCNavGraphDirections.actionGlobalCCVideoFragment(entryId, isSuper, timeout)
  }
}
