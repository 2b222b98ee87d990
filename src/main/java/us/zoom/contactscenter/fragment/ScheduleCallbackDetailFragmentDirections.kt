/*
 * Describes the single action from the callback detail screen to the time-selection screen. It
 * carries userSlug and a ScheduleResultType, which defaults to SCHEDULE. The companion function is
 * the entry point and returns the action as plain NavDirections.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.ScheduleResultType

class ScheduleCallbackDetailFragmentDirections private constructor() {
  data class ActionScheduleCallbackDetailFragmentToScheduleCallbackSelectTimeFragment(
    public val userSlug: String,
    public val scheduleResultType: ScheduleResultType = ScheduleResultType.SCHEDULE,
  ) : NavDirections {
    /**
     * BaseNavigationFragment.navigate looks up this id on the current destination and does nothing
     * if no such action exists there.
     */
    override public val actionId: Int =
        R.id.action_scheduleCallbackDetailFragment_to_scheduleCallbackSelectTimeFragment

    @Suppress("CAST_NEVER_SUCCEEDS")
    override public val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("userSlug", this.userSlug)
        // Parcelable is preferred over Serializable for scheduleResultType, which matches how
        // CCLoadingFragmentArgs stores initParams.
        if (Parcelable::class.java.isAssignableFrom(ScheduleResultType::class.java)) {
          result.putParcelable("scheduleResultType", this.scheduleResultType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ScheduleResultType::class.java)) {
          result.putSerializable("scheduleResultType", this.scheduleResultType as Serializable)
        }
        return result
      }
  }

  companion object {
    /**
     * The default SCHEDULE here matches the data class default, so omitting the argument gives the
     * same result either way.
     */
    public fun toScheduleCallbackSelectTime(userSlug: String, scheduleResultType:
        ScheduleResultType = ScheduleResultType.SCHEDULE): NavDirections =
        ActionScheduleCallbackDetailFragmentToScheduleCallbackSelectTimeFragment(userSlug,
        scheduleResultType)
  }
}
