/*
 * Builds the NavDirections for moving from the reschedule screen to the schedule success screen.
 * It carries userSlug and a scheduleResultType that defaults to SCHEDULE. The arguments Bundle is
 * rebuilt on every read.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.ScheduleResultType

class RescheduleFragmentDirections private constructor() {
  public companion object {
    public fun actionRescheduleFragmentToScheduleSuccessFragment(
      userSlug: String,
      scheduleResultType: ScheduleResultType = ScheduleResultType.SCHEDULE,
    ): NavDirections =
        ActionRescheduleFragmentToScheduleSuccessFragment(userSlug, scheduleResultType)
  }

  private data class ActionRescheduleFragmentToScheduleSuccessFragment(
    public val userSlug: String,
    public val scheduleResultType: ScheduleResultType = ScheduleResultType.SCHEDULE,
  ) : NavDirections {
    /**
     * The navigation action resource that the NavController follows when given this direction.
     */
    public override val actionId: Int = R.id.action_rescheduleFragment_to_scheduleSuccessFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("userSlug", this.userSlug)
        // The storage method is chosen at runtime from the type: Parcelable first, then
        // Serializable. If ScheduleResultType is neither, the key is left out of the Bundle.
        if (Parcelable::class.java.isAssignableFrom(ScheduleResultType::class.java)) {
          result.putParcelable("scheduleResultType", this.scheduleResultType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ScheduleResultType::class.java)) {
          result.putSerializable("scheduleResultType", this.scheduleResultType as
              Serializable)
        }
        return result
      }
  }
}
