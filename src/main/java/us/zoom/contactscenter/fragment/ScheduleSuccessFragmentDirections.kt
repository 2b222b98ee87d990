/*
 * Builds the navigation actions that leave the schedule success screen. Each factory returns a
 * NavDirections whose actionId selects the destination and whose arguments carry the values the
 * destination reads. Both actions pass userSlug under the key "userSlug". The callback time action
 * also passes scheduleResultType, which defaults to SCHEDULE.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavDirections
import java.io.Serializable
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.ScheduleResultType

/**
 * The private constructor means only the companion factories below create actions.
 */
class ScheduleSuccessFragmentDirections private constructor() {
  public companion object {
    public fun toScheduleCancelAction(userSlug: String): NavDirections =
        ToScheduleCancelAction(userSlug)

    public fun toScheduleCallbackSelectTimeAction(userSlug: String,
        scheduleResultType: ScheduleResultType = ScheduleResultType.SCHEDULE): NavDirections =
        ToScheduleCallbackSelectTimeAction(userSlug, scheduleResultType)
  }

  private data class ToScheduleCancelAction(
    public val userSlug: String,
  ) : NavDirections {
    /**
     * Navigating with this action leads to the schedule cancel screen.
     */
    public override val actionId: Int = R.id.action_scheduleSuccessFragment_to_scheduleCancelFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        // A new Bundle is built on every read, so changing a returned bundle does not affect later
        // reads.
        val result = Bundle()
        result.putString("userSlug", this.userSlug)
        return result
      }

    /**
     * The data class compares actions by userSlug, and this string names the action for logs.
     */
    public override fun toString(): String =
        "ActionScheduleSuccessFragmentToScheduleCancelFragment(userSlug=$userSlug)"
  }

  private data class ToScheduleCallbackSelectTimeAction(
    public val userSlug: String,
    public val scheduleResultType: ScheduleResultType = ScheduleResultType.SCHEDULE,
  ) : NavDirections {
    public override val actionId: Int =
        R.id.action_scheduleSuccessFragment_to_scheduleCallbackSelectTimeFragment

    public override val arguments: Bundle
      @SuppressWarnings("CheckResult")
      get() {
        val result = Bundle()
        result.putString("userSlug", this.userSlug)
        // The put method is chosen by checking the class of ScheduleResultType at runtime,
        // preferring Parcelable. If the type is neither Parcelable nor Serializable, the key is
        // left out and the destination finds no value.
        if (Parcelable::class.java.isAssignableFrom(ScheduleResultType::class.java)) {
          result.putParcelable("scheduleResultType", this.scheduleResultType as Parcelable)
        } else if (Serializable::class.java.isAssignableFrom(ScheduleResultType::class.java)) {
          result.putSerializable("scheduleResultType", this.scheduleResultType as Serializable)
        }
        return result
      }

    public override fun toString(): String =
        "ActionScheduleSuccessFragmentToScheduleCallbackSelectTimeFragment(userSlug=$userSlug, scheduleResultType=$scheduleResultType)"
  }
}
