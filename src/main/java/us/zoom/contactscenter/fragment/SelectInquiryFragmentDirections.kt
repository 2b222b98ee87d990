/*
 * Builds typed NavDirections for the two navigation actions that leave the inquiry selection
 * screen. Each companion function wraps its string arguments in a data class. That class supplies
 * the action's resource id and a Bundle whose keys match the property names.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle

import androidx.navigation.NavDirections

import us.zoom.contactscenter.R

class SelectInquiryFragmentDirections {
  data class ActionSelectInquiryFragmentToWebScheduledCallbackFragment(
    val scheduledLink: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_selectInquiryFragment_to_webScheduledCallbackFragment

    /**
     * A new Bundle is built on each read. The destination must read the same key, "scheduledLink".
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("scheduledLink", this.scheduledLink)
        return result
      }
  }

  data class ActionSelectInquiryFragmentToScheduleCallbackDetailFragment(
    val appointmentId: String,
    val userSlug: String
  ) : NavDirections {
    override val actionId: Int = R.id.action_selectInquiryFragment_to_scheduleCallbackDetailFragment

    /**
     * For example, ("a1", "u1") yields a Bundle with appointmentId = a1 and userSlug = u1. The
     * destination must use these same keys.
     */
    override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("appointmentId", this.appointmentId)
        result.putString("userSlug", this.userSlug)
        return result
      }
  }

  companion object {
    fun actionSelectInquiryFragmentToWebScheduledCallbackFragment(scheduledLink: String): NavDirections =
        ActionSelectInquiryFragmentToWebScheduledCallbackFragment(scheduledLink)

    /**
     * The return type is NavDirections, so callers see only actionId and arguments, not the
     * data-class fields.
     */
    fun actionSelectInquiryFragmentToScheduleCallbackDetailFragment(appointmentId: String, userSlug: String): NavDirections =
        ActionSelectInquiryFragmentToScheduleCallbackDetailFragment(appointmentId, userSlug)
  }
}
