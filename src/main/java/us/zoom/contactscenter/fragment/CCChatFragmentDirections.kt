/*
 * Builds the navigation requests that leave the chat screen. Each one pairs a navigation action id
 * with a Bundle of arguments. The nested data classes hold their arguments as properties and write
 * them into a new Bundle each time `arguments` is read. The destination must read them back under
 * the same string keys, as `CCImageListFragmentArgs.fromBundle` does for "chatEntryId" and
 * "filekey". The companion functions are the entry points: most wrap one nested class, some
 * forward to global actions in `CCNavGraphDirections`, and `toFAQ` sends an action with no
 * arguments.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.R
import us.zoom.contactscenter.CCNavGraphDirections

class CCChatFragmentDirections {
  /**
   * All three values may be null. `putString` still stores the key with a null value, so a reader
   * that checks `containsKey` finds the argument present.
   */
  data class ActionCCChatFragmentToCCFileContentFragment(
    val chatEntryId: String?,
    val msgId: String?,
    val filekey: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_CCChatFragment_to_CCFileContentFragment

    override val arguments: Bundle
      get() {
        // Inside `apply`, plain `this` is the new Bundle, so the labelled `this@` is needed to
        // read the action's own properties. A fresh Bundle is built on every read of `arguments`.
        return Bundle().apply {
          putString("chatEntryId", this@ActionCCChatFragmentToCCFileContentFragment.chatEntryId)
          putString("msgId", this@ActionCCChatFragmentToCCFileContentFragment.msgId)
          putString("filekey", this@ActionCCChatFragmentToCCFileContentFragment.filekey)
        }
      }
  }

  /**
   * These keys must match the ones `CCImageListFragmentArgs.fromBundle` requires. If either side
   * renames a key, that reader throws `IllegalArgumentException` because the key is absent.
   */
  data class ActionCCChatFragmentToCCImageListFragment(
    val chatEntryId: String?,
    val filekey: String?
  ) : NavDirections {
    override val actionId: Int = R.id.action_CCChatFragment_to_CCImageListFragment

    override val arguments: Bundle
      get() {
        return Bundle().apply {
          putString("chatEntryId", this@ActionCCChatFragmentToCCImageListFragment.chatEntryId)
          putString("filekey", this@ActionCCChatFragmentToCCImageListFragment.filekey)
        }
      }
  }

  data class ActionCCChatFragmentToCCCarouselImageFragment(
    val imgUrl: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_CCChatFragment_to_CCCarouselImageFragment

    override val arguments: Bundle
      get() {
        return Bundle().apply {
          putString("imgUrl", this@ActionCCChatFragmentToCCCarouselImageFragment.imgUrl)
        }
      }
  }

  /**
   * `isAttachmentSupport` defaults to false and is always written, so the destination gets an
   * explicit false rather than a missing key.
   */
  data class ActionCCChatFragmentToCCFormFragment(
    val entryId: String,
    val formType: Int,
    val isAttachmentSupport: Boolean = false
  ) : NavDirections {
    override val actionId: Int = R.id.action_CCChatFragment_to_CCFormFragment

    override val arguments: Bundle
      get() {
        return Bundle().apply {
          putString("entryId", this@ActionCCChatFragmentToCCFormFragment.entryId)
          // `formType` is stored as an Int, so the receiving side must read it with an Int getter.
          putInt("formType", this@ActionCCChatFragmentToCCFormFragment.formType)
          putBoolean("isAttachmentSupport", this@ActionCCChatFragmentToCCFormFragment.isAttachmentSupport)
        }
      }
  }

  data class ActionCCChatFragmentToCCQuickReplyInteractiveResponseFragment(
    val entryId: String,
    val serverMsgId: String
  ) : NavDirections {
    override val actionId: Int =
        R.id.action_CCChatFragment_to_CCQuickReplyInteractiveResponseFragment

    override val arguments: Bundle
      get() {
        return Bundle().apply {
          putString("entryId", this@ActionCCChatFragmentToCCQuickReplyInteractiveResponseFragment.entryId)
          putString("serverMsgId", this@ActionCCChatFragmentToCCQuickReplyInteractiveResponseFragment.serverMsgId)
        }
      }
  }

  data class ActionCCChatFragmentToCCChatSurveyFragment(
    val entryId: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_CCChatFragment_to_CCChatSurveyFragment

    override val arguments: Bundle
      get() {
        return Bundle().apply {
          putString("entryId", this@ActionCCChatFragmentToCCChatSurveyFragment.entryId)
        }
      }
  }

  /**
   * Each factory returns the plain `NavDirections` type, so callers do not depend on the concrete
   * action classes.
   */
  companion object {
    fun toFileContent(
      chatEntryId: String?,
      msgId: String?,
      filekey: String?
    ): NavDirections = ActionCCChatFragmentToCCFileContentFragment(chatEntryId, msgId, filekey)

    /**
     * Unlike the nested actions, this one and the two other `CCNavGraphDirections` factories use
     * global graph actions. That makes them usable from destinations other than the chat screen.
     */
    fun toInitParams(initParams: CCSDKInitParams): NavDirections = CCNavGraphDirections.actionGlobalCCChatFragment(initParams)

    /**
     * All three flags default to false. For example, `toInitParamsWithOptions(p)` forwards `(p,
     * false, false, false)`.
     */
    fun toInitParamsWithOptions(
      initParams: CCSDKInitParams,
      skipRequestVideo: Boolean = false,
      isTransfer: Boolean = false,
      isUpgradeFromChat: Boolean = false
    ): NavDirections = CCNavGraphDirections.actionGlobalCCWaitingRoomFragment(initParams, skipRequestVideo, isTransfer,
        isUpgradeFromChat)

    fun toQuickReply(entryId: String, serverMsgId: String): NavDirections =
        ActionCCChatFragmentToCCQuickReplyInteractiveResponseFragment(entryId, serverMsgId)

    fun toImageList(chatEntryId: String?, filekey: String?): NavDirections =
        ActionCCChatFragmentToCCImageListFragment(chatEntryId, filekey)

    /**
     * `isSuper` defaults to false and `timeout` to 30 when the caller passes only `entryId`.
     */
    fun toSuperEntry(
      entryId: String,
      isSuper: Boolean = false,
      timeout: Int = 30
    ): NavDirections = CCNavGraphDirections.actionGlobalCCVideoFragment(entryId, isSuper, timeout)

    fun toSurvey(entryId: String): NavDirections = ActionCCChatFragmentToCCChatSurveyFragment(entryId)

    fun toCarouselImage(imgUrl: String): NavDirections = ActionCCChatFragmentToCCCarouselImageFragment(imgUrl)

    fun toForm(
      entryId: String,
      formType: Int,
      isAttachmentSupport: Boolean = false
    ): NavDirections = ActionCCChatFragmentToCCFormFragment(entryId, formType, isAttachmentSupport)

    /**
     * `ActionOnlyNavDirections` carries only the action id, and its `arguments` is an empty
     * Bundle.
     */
    fun toFAQ(): NavDirections = ActionOnlyNavDirections(R.id.action_CCChatFragment_to_CCFAQFragment)
  }
}
