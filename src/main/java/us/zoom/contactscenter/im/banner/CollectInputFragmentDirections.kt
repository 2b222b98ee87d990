/*
 * Creates the NavDirections objects that a navigation controller consumes to move between screens.
 * Functions in the companion either delegate to the global actions in CCNavGraphDirections or
 * build one of the nested data classes. Each nested class pairs an action id from R.id with a
 * Bundle of arguments, and that Bundle is rebuilt on every read of arguments. The Bundle keys are
 * plain string literals, so they must match the keys the destination reads; "entryId", for
 * example, matches CollectInputFullScreenFragmentArgs.fromBundle.
 */
package us.zoom.contactscenter.im.banner

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.R
import us.zoom.contactscenter.CCNavGraphDirections

/**
 * Contains static functions that create navigation actions defined in the navigation graph.
 */
class CollectInputFragmentDirections {
  companion object {
    /**
     * Uses a global action, so it can be fired from any destination in the graph, not only from
     * the collect-input screen.
     */
    fun actionFromInitParams(initParams: CCSDKInitParams): NavDirections =
        CCNavGraphDirections.actionGlobalCCChatFragment(initParams)

    /**
     * Forwards all three values unchanged, and timeout falls back to 30 when omitted; the result
     * equals that of actionToSuper for the same arguments.
     */
    fun actionToEntry(
      entryId: String,
      isSuper: Boolean = false,
      timeout: Int = 30,
    ): NavDirections = CCNavGraphDirections.actionGlobalCCVideoFragment(entryId, isSuper,
        timeout)

    /**
     * Gives the same result as actionGlobalToWaitingRoom, since both pass all four flags to the
     * same global waiting-room action.
     */
    public fun actionToGlobalWaitingRoom(
      initParams: CCSDKInitParams,
      skipRequestVideo: Boolean = false,
      isTransfer: Boolean = false,
      isUpgradeFromChat: Boolean = false,
    ): NavDirections = CCNavGraphDirections.actionGlobalCCWaitingRoomFragment(initParams, skipRequestVideo,
        isTransfer, isUpgradeFromChat)

    /**
     * Unlike the global actions, this carries the send-media menu dialog's own action id, which is
     * looked up from the current destination when navigating.
     */
    public fun actionToMultiFileShow(entryId: String, fileKey: String): NavDirections =
        ActionCCSendMediaMenuDialogToCCSendMediaMultiFileShowFragment(entryId = entryId, fileKey =
            fileKey)

    /**
     * action from [CollectInputFragment] -> [WaitingRoomFragment]
     */
    fun actionToWaitingRoom(
        initParams: CCSDKInitParams,
        skipRequestVideo: Boolean = false,
        isTransfer: Boolean = false,
        isUpgradeFromChat: Boolean = false
    ): NavDirections =
        ActionCollectInputToWaitingRoom(
            initParams = initParams,
            skipRequestVideo = skipRequestVideo,
            isTransfer = isTransfer,
            isUpgradeFromChat = isUpgradeFromChat
        )

    /**
     * Carries the same four arguments as actionToWaitingRoom but uses the global action id instead
     * of the collect-input-specific one.
     */
    fun actionGlobalToWaitingRoom(
        initParams: CCSDKInitParams,
        skipRequestVideo: Boolean = false,
        isTransfer: Boolean = false,
        isUpgradeFromChat: Boolean = false
    ): NavDirections = CCNavGraphDirections.actionGlobalCCWaitingRoomFragment(
        initParams,
        skipRequestVideo,
        isTransfer,
        isUpgradeFromChat
    )

    fun actionToFullScreen(entryId: String): NavDirections = ActionCollectInputToFullScreen(entryId)

    /**
     * Passes only initParams, so the three flags take whatever defaults CCNavGraphDirections
     * declares.
     */
    fun actionToWaitingRoomDefault(initParams: CCSDKInitParams): NavDirections =
        CCNavGraphDirections.actionGlobalCCWaitingRoomFragment(initParams)

    /**
     * Behaves the same as actionToEntry: the same global video action with the same defaults.
     */
    fun actionToSuper(
        entryId: String,
        isSuper: Boolean = false,
        timeout: Int = 30
    ): NavDirections = CCNavGraphDirections.actionGlobalCCVideoFragment(
        entryId,
        isSuper,
        timeout
    )
  }

  /**
   * Holds the same four waiting-room arguments as ActionCollectInputToWaitingRoom, but under the
   * send-media menu dialog's action id.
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
     * Builds a new Bundle on each access, so changes to one returned Bundle never affect later
     * reads.
     */
    override public val arguments: Bundle
      @Suppress("CAST_NEVER_SUCCEEDS")
      get() {
        val result = Bundle()
        result.putBoolean("skipRequestVideo", this.skipRequestVideo)
        result.putBoolean("isTransfer", this.isTransfer)
        // The check runs on the declared class, not the runtime object, so the branch is fixed.
        // Parcelable wins when CCSDKInitParams implements both interfaces, and if it implements
        // neither, every read throws.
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

  /**
   * Wraps the two string keys that the multi-file-show destination expects.
   */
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
        result.putString("entryId", this.entryId)
        result.putString("fileKey", this.fileKey)
        return result
      }
  }

  /**
   * Navigation from the collect-input screen to the waiting room, with all three flags defaulting
   * to false.
   */
  data class ActionCollectInputToWaitingRoom(
      val initParams: CCSDKInitParams,
      val skipRequestVideo: Boolean = false,
      val isTransfer: Boolean = false,
      val isUpgradeFromChat: Boolean = false,
  ) : NavDirections {
      override val actionId: Int = R.id.action_CCCollectInputFragment_to_CCWaitingRoomFragment
      override val arguments: Bundle get() {
          val result = Bundle()
          result.putBoolean("skipRequestVideo", this.skipRequestVideo)
          result.putBoolean("isTransfer", this.isTransfer)
          // Same type check as in the dialog action: Parcelable before Serializable, otherwise an
          // exception on every read of arguments.
          if (Parcelable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
              result.putParcelable("initParams", this.initParams as Parcelable)
          } else if (Serializable::class.java.isAssignableFrom(CCSDKInitParams::class.java)) {
              result.putSerializable("initParams",
                  this.initParams as Serializable)
          } else {
              throw UnsupportedOperationException(CCSDKInitParams::class.java.name +
                      " must implement Parcelable or Serializable or must be an Enum.")
          }
          result.putBoolean("isUpgradeFromChat", this.isUpgradeFromChat)
          return result
      }

      /**
       * Replaces the data-class default, so logs show the name
       * ActionCCCollectInputFragmentToCCWaitingRoomFragment rather than the class name.
       */
      override fun toString(): String =
          "ActionCCCollectInputFragmentToCCWaitingRoomFragment(initParams=$initParams, skipRequestVideo=$skipRequestVideo, isTransfer=$isTransfer, isUpgradeFromChat=$isUpgradeFromChat)"
  }

  /**
   * Navigation to the full-screen collect-input screen; its single argument is the one
   * CollectInputFullScreenFragmentArgs requires.
   */
  data class ActionCollectInputToFullScreen(val entryId: String) : NavDirections {
      override val actionId: Int = R.id.action_CCCollectInputFragment_to_CCCollectInputFullScreenFragment
      override val arguments: Bundle get() {
          val result = Bundle()
          result.putString("entryId", this.entryId)
          return result
      }

      override fun toString(): String =
          "ActionCCCollectInputFragmentToCCCollectInputFullScreenFragment(entryId=$entryId)"
  }
}
