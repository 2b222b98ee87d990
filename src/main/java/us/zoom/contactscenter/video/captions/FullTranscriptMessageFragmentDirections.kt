/*
 * Builds the navigation actions that lead away from the full-transcript screen. It has one local
 * action to the waiting room, with its own Bundle packing and value semantics, and companion
 * factory methods that forward to global actions in CCNavGraphDirections. The class itself cannot
 * be instantiated, so callers use the companion functions.
 */
package us.zoom.contactscenter.video.captions

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import us.zoom.contactscenter.CCNavGraphDirections
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.R

class FullTranscriptMessageFragmentDirections private constructor() {
  public data class ActionCCFullTranscriptFragmentToCCWaitingRoomFragment(
    public val initParams: CCSDKInitParams,
    public val skipRequestVideo: Boolean = false,
    public val isTransfer: Boolean = false,
    public val isUpgradeFromChat: Boolean = false,
  ) : NavDirections {
    /**
     * This is the resource id of the navigation action, which navigation uses together with the
     * arguments below.
     */
    public override val actionId: Int =
        R.id.action_CCFullTranscriptFragment_to_CCWaitingRoomFragment

    /**
     * Built fresh on each read. The three flags are always written, defaults included, while
     * initParams is stored as Parcelable or Serializable depending on what CCSDKInitParams
     * implements.
     */
    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putBoolean("skipRequestVideo", this.skipRequestVideo)
        result.putBoolean("isTransfer", this.isTransfer)
        // The check is made on the declared class, not the instance, and Parcelable wins when both
        // interfaces are implemented.
        if (Parcelable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
          result.putParcelable("initParams", this.initParams as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
          result.putSerializable("initParams", this.initParams as Serializable)
        } else {
          // Reached only if CCSDKInitParams implements neither interface, in which case every read
          // of arguments fails.
          throw UnsupportedOperationException(
              "${CCSDKInitParams::class.java.name} must " +
              "implement Parcelable or Serializable or must be an Enum."
          )
        }
        result.putBoolean("isUpgradeFromChat", this.isUpgradeFromChat)
        return result
      }

    public override fun equals(other: Any?): Boolean {
      if (this === other) return true
      if (other == null || other !is ActionCCFullTranscriptFragmentToCCWaitingRoomFragment)
          return false
      if (this.initParams != other.initParams) return false
      if (this.skipRequestVideo != other.skipRequestVideo) return false
      if (this.isTransfer != other.isTransfer) return false
      if (this.isUpgradeFromChat != other.isUpgradeFromChat) return false
      return true
    }

    /**
     * Folds the fields in with multiplier 31. If initParams hashes to h and only skipRequestVideo
     * is true, the steps give 31h+1, then 961h+31, then 29791h+961, wrapping on Int overflow.
     */
    public override fun hashCode(): Int {
      var result = this.initParams.hashCode()
      result = 31 * result + (if (this.skipRequestVideo) 1 else 0)
      result = 31 * result + (if (this.isTransfer) 1 else 0)
      result = 31 * result + (if (this.isUpgradeFromChat) 1 else 0)
      return result
    }

    public override fun toString(): String {
      return "ActionCCFullTranscriptFragmentToCCWaitingRoomFragment(initParams=${this.initParams}, skipRequestVideo=${this.skipRequestVideo}, isTransfer=${this.isTransfer}, isUpgradeFromChat=${this.isUpgradeFromChat})"
    }
  }

  public companion object {
    public fun actionCCFullTranscriptFragmentToCCWaitingRoomFragment(
      initParams: CCSDKInitParams,
      skipRequestVideo: Boolean = false,
      isTransfer: Boolean = false,
      isUpgradeFromChat: Boolean = false,
    ): NavDirections = ActionCCFullTranscriptFragmentToCCWaitingRoomFragment(initParams,
        skipRequestVideo, isTransfer, isUpgradeFromChat)

    /**
     * Unlike the local action above, this forwards to the global waiting-room action with the same
     * four arguments and defaults.
     */
    public fun actionToWaitingRoom(
      initParams: CCSDKInitParams,
      skipRequestVideo: Boolean = false,
      isTransfer: Boolean = false,
      isUpgradeFromChat: Boolean = false,
    ): NavDirections = CCNavGraphDirections.actionGlobalCCWaitingRoomFragment(initParams,
        skipRequestVideo, isTransfer, isUpgradeFromChat)

    public fun actionWithInitParams(initParams: CCSDKInitParams): NavDirections =
        CCNavGraphDirections.actionGlobalCCChatFragment(initParams)

    /**
     * Forwards to the global video action, and timeout defaults to 30 when not given.
     */
    public fun actionWithEntryId(
      entryId: String,
      isSuper: Boolean = false,
      timeout: Int = 30,
    ): NavDirections = CCNavGraphDirections.actionGlobalCCVideoFragment(entryId,
        isSuper, timeout)
  }
}
