/*
 * Builds the NavDirections for moving from the schedule cancel screen to the schedule success
 * screen. It passes userSlug and a scheduleResultType that defaults to SCHEDULE. A new arguments
 * Bundle is built each time the property is read.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.ScheduleResultType

class ScheduleCancelFragmentDirections private constructor() {
  public companion object {
    public fun actionScheduleCancelFragmentToScheduleSuccessFragment(
      userSlug: String,
      scheduleResultType: ScheduleResultType = ScheduleResultType.SCHEDULE,
    ): NavDirections =
        ActionScheduleCancelFragmentToScheduleSuccessFragment(userSlug, scheduleResultType)
  }

  private data class ActionScheduleCancelFragmentToScheduleSuccessFragment(
    public val userSlug: String,
    public val scheduleResultType: ScheduleResultType = ScheduleResultType.SCHEDULE,
  ) : NavDirections {
    /**
     * Identifies the navigation action, defined in resources, that this direction triggers.
     */
    public override val actionId: Int = R.id.action_scheduleCancelFragment_to_scheduleSuccessFragment

    public override val arguments: Bundle
      get() {
        val result = Bundle()
        result.putString("userSlug", this.userSlug)
        // Parcelable takes priority over Serializable. When ScheduleResultType implements neither,
        // no "scheduleResultType" entry is written and only userSlug is passed.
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
