/*
 * Provides the navigation actions out of the schedule-callback time picker. Each target screen has
 * a data class that fixes the action id and packs its arguments into a new Bundle whenever
 * arguments is read. The companion factories return these classes as NavDirections.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.ScheduleResultType

public class ScheduleCallbackSelectTimeFragmentDirections private constructor() {
  public data class ActionScheduleCallbackSelectTimeFragmentToScheduleSuccessFragment(
    public val userSlug: String,
    public val scheduleResultType: ScheduleResultType = ScheduleResultType.SCHEDULE,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_scheduleCallbackSelectTimeFragment_to_scheduleSuccessFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("userSlug", this.userSlug)
        // Uses the same Parcelable-first choice as the args class under the key
        // "scheduleResultType", which the receiving screen's arguments must share. A type that is
        // neither Parcelable nor Serializable is left out of the Bundle.
        if (Parcelable::class.java.isAssignableFrom(ScheduleResultType::class.java)) {
          result.putParcelable("scheduleResultType", this.scheduleResultType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ScheduleResultType::class.java)) {
          result.putSerializable("scheduleResultType", this.scheduleResultType as Serializable)
        }
        return result
      }
  }

  public data class ActionScheduleCallbackSelectTimeFragmentToRescheduleFragment(
    public val userSlug: String,
  ) : NavDirections {
    public override val actionId: Int = R.id.action_scheduleCallbackSelectTimeFragment_to_rescheduleFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        // Only userSlug is passed, so the reschedule screen receives no result type.
        result.putString("userSlug", this.userSlug)
        return result
      }
  }

  public companion object {
    public
        /**
         * The default lets callers omit the result type, so actionToScheduleSuccessFragment("abc")
         * carries SCHEDULE.
         */
        fun actionToScheduleSuccessFragment(userSlug: String, scheduleResultType: ScheduleResultType = ScheduleResultType.SCHEDULE):
        NavDirections =
        ActionScheduleCallbackSelectTimeFragmentToScheduleSuccessFragment(userSlug, scheduleResultType)

    public fun actionToRescheduleFragment(userSlug: String): NavDirections =
        ActionScheduleCallbackSelectTimeFragmentToRescheduleFragment(userSlug)
  }
}
