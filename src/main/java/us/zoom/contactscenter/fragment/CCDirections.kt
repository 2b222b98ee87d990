package us.zoom.contactscenter.fragment

import androidx.navigation.NavDirections
import us.zoom.contactscenter.CCFragmentDirections
import us.zoom.contactscenter.CCSDKInitParams

/**
 * These are the same forwarders as in CCChatFragmentDirections' companion, with the same defaults.
 * A signature change in CCFragmentDirections affects both.
 */
class CCDirections {
  companion object {
    fun toInitParams(initParams: CCSDKInitParams): NavDirections =
        CCFragmentDirections.toInitParams(initParams)

    fun toInitParamsWithOptions(
      initParams: CCSDKInitParams,
      skipRequestVideo: Boolean = false,
      isTransfer: Boolean = false,
      isUpgradeFromChat: Boolean = false
    ): NavDirections = CCFragmentDirections.toInitParamsWithOptions(initParams, skipRequestVideo, isTransfer,
        isUpgradeFromChat)

    fun toSuperEntry(
      entryId: String,
      isSuper: Boolean = false,
      timeout: Int = 30
    ): NavDirections = CCFragmentDirections.toSuperEntry(entryId, isSuper, timeout)
  }
}
