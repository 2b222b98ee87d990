package us.zoom.contactscenter.im.banner

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.NavGraphDirections
import us.zoom.contactscenter.R

/**
 * Contains static functions that create navigation actions defined in the navigation graph.
 */
class CollectInputFragmentDirections {
  companion object {
    fun actionFromInitParams(initParams: CCSDKInitParams): NavDirections =
        NavGraphDirections.actionGlobalFromInitParams(initParams)

    /**
     * timeout defaults to 30 when the caller leaves it out.
     */
    fun actionToEntry(
      entryId: String,
      isSuper: Boolean = false,
      timeout: Int = 30,
    ): NavDirections = NavGraphDirections.actionGlobalEntry(entryId, isSuper,
        timeout)

    /**
     * This uses the action from CCSendMediaMenuDialog. actionToGlobalWaitingRoom builds the same
     * arguments but routes through the global action instead.
     */
    public fun actionToWaitingRoom(
      initParams: CCSDKInitParams,
      skipRequestVideo: Boolean = false,
      isTransfer: Boolean = false,
      isUpgradeFromChat: Boolean = false,
    ): NavDirections = ActionCCSendMediaMenuDialogToCCWaitingRoomFragment(
        initParams = initParams,
        skipRequestVideo = skipRequestVideo,
        isTransfer = isTransfer,
        isUpgradeFromChat = isUpgradeFromChat
    )

    public fun actionToGlobalWaitingRoom(
      initParams: CCSDKInitParams,
      skipRequestVideo: Boolean = false,
      isTransfer: Boolean = false,
      isUpgradeFromChat: Boolean = false,
    ): NavDirections = NavGraphDirections.actionGlobalWaitingRoom(initParams, skipRequestVideo,
        isTransfer, isUpgradeFromChat)

    public fun actionToMultiFileShow(entryId: String, fileKey: String): NavDirections =
        ActionCCSendMediaMenuDialogToCCSendMediaMultiFileShowFragment(entryId = entryId, fileKey =
            fileKey)
  }

  /**
   * Being a data class, two instances with equal arguments compare equal.
   */
  private data class ActionCCSendMediaMenuDialogToCCWaitingRoomFragment(
    public val initParams: CCSDKInitParams,
    public val skipRequestVideo: Boolean = false,
    public val isTransfer: Boolean = false,
    public val isUpgradeFromChat: Boolean = false,
  ) : NavDirections {
    override public val actionId: Int =
        R.id.action_CCSendMediaMenuDialog_to_CCWaitingRoomFragment

    /**
     * A new Bundle is built on every read, so changes made to a returned Bundle are not kept.
     */
    override public val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putBoolean("skipRequestVideo", this.skipRequestVideo)
        result.putBoolean("isTransfer", this.isTransfer)
        // This is checked at run time. Parcelable wins if CCSDKInitParams implements both, and if
        // it implements neither, UnsupportedOperationException is thrown only when arguments is
        // read, not when the action is created.
        if (Parcelable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
          result.putParcelable("initParams", this.initParams as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
          result.putSerializable("initParams", this.initParams as Serializable)
        } else {
          throw UnsupportedOperationException(CCSDKInitParams::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
        result.putBoolean("isUpgradeFromChat", this.isUpgradeFromChat)
        return result
      }
  }

  private data class ActionCCSendMediaMenuDialogToCCSendMediaMultiFileShowFragment(
    public val entryId: String,
    public val fileKey: String,
  ) : NavDirections {
    override public val actionId: Int =
        R.id.action_CCSendMediaMenuDialog_to_CCSendMediaMultiFileShowFragment

    override public val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        // These keys must match the argument names the destination reads.
        result.putString("entryId", this.entryId)
        result.putString("fileKey", this.fileKey)
        return result
      }
  }
}
