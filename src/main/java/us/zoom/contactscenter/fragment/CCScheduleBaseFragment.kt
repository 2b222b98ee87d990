/*
 * Base for the callback-scheduling screens. Subclasses share one ScheduleViewModel scoped to the
 * host activity and step back through the navigation stack with goBack. The formatters turn UTC
 * booking times into a localized date and time-range string. On the first step goBack falls back
 * to showCloseConfirm, whose leave button finishes the whole activity.
 */
package us.zoom.contactscenter.fragment

import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.view.View
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import java.text.SimpleDateFormat
import java.util.TimeZone
import dialog.CustomAlertDialog
import us.zoom.contactscenter.BookTimeObject
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ScheduledCallbackBookResult
import us.zoom.contactscenter.util.snackbar.ZMSnackbarUtils
import us.zoom.contactscenter.viewmodel.schedule.ScheduleViewModel

abstract class CCScheduleBaseFragment : CCBaseFragment() {
    /**
     * Scoped with activityViewModels, so every fragment of the same activity gets the same
     * instance and the booking data survives moving between steps.
     */
    protected val viewModel: ScheduleViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with enabled set to false, so it never takes a back press and the activity's
        // default back handling runs.
        activity?.onBackPressedDispatcher?.addCallback(this, false) {
            // not handled
        }
    }

    val requireScheduleViewModel: ScheduleViewModel
        get() = viewModel

    /**
     * Back one step; on the first step it asks whether to leave, and stays on that step.
     */
    fun goBack(context: Context?) {
        val navController = findNavController()
        // No previous entry means this is the start destination of the graph, where popping would
        // leave nothing to show.
        if (navController.previousBackStackEntry == null) {
            showCloseConfirm(context)
        } else {
            navController.popBackStack()
        }
    }

    fun showCloseConfirm(context: Context?) {
        // With a null context no dialog is shown and nothing happens.
        context?.let {
            CustomAlertDialog.Builder(it)
                .setMessageTextRes(R.string.zm_schedule_callback_close_alert_551632)
                .setNegativeButton(R.string.zm_btn_cancel) { _: DialogInterface, _: Int ->
                    //on cancel
                }
                .setPositiveButton(R.string.zm_btn_leave) { _: DialogInterface?, _: Int ->
                    //on leave
                    activity?.finish()
                }.create().show()
        }
    }

    /**
     * Only the start is parsed; the end is the start plus duration minutes. Example: a start of
     * 14:00 UTC with duration 30 gives an end 30 × 60,000 = 1,800,000 ms later, at 14:30 UTC, and
     * both are then printed in the chosen zone.
     */
    fun formatStartTime(startDate: BookTimeObject, duration: Int, timeZoneName: String?): String? {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }

        val startDateTime = simpleDateFormat.parse(startDate.dateTime)
        if (startDateTime == null) {
            // An empty string, not null, tells the caller that the start could not be turned into
            // a date.
            return ""
        }

        val endDateTime = startDateTime.time + duration.times(60*1000)

        val dateAndDayFormat = SimpleDateFormat("EEEE MMMM dd").apply {
            // An explicit timeZoneName takes precedence over the zone stored with the booking. An
            // ID that TimeZone does not know resolves to GMT.
            timeZone = TimeZone.getTimeZone(timeZoneName ?: startDate.timeZone)
        }

        val timeFormat = SimpleDateFormat("hh:mm a").apply {
            timeZone = TimeZone.getTimeZone(timeZoneName ?: startDate.timeZone)
        }

        return getString(
            R.string.zm_schedule_success_time_599321,
            dateAndDayFormat.format(startDateTime),
            timeFormat.format(startDateTime),
            timeFormat.format(endDateTime)
        )
    }

    /**
     * Gives the same output as formatStartTime, but the end comes from the booking result itself
     * instead of a duration, and an empty string is returned if either end is null after parsing.
     */
    fun formatBookResult(
        bookResult: ScheduledCallbackBookResult,
        timeZoneName: String?
    ): String {
        val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'").apply {
            timeZone = TimeZone.getTimeZone("UTC")
        }
        val startDateTime = simpleDateFormat.parse(bookResult.start.dateTime)
        val endDateTime = simpleDateFormat.parse(bookResult.end.dateTime)
        if (startDateTime == null || endDateTime == null) {
            return ""
        }

        val dateAndDayFormat = SimpleDateFormat("EEEE MMMM dd").apply {
            timeZone = TimeZone.getTimeZone(timeZoneName ?: bookResult.start.timeZone)
        }

        val timeFormat = SimpleDateFormat("hh:mm a").apply {
            timeZone = TimeZone.getTimeZone(timeZoneName ?: bookResult.start.timeZone)
        }

        return getString(
            R.string.zm_schedule_success_time_599321,
            dateAndDayFormat.format(startDateTime),
            timeFormat.format(startDateTime),
            timeFormat.format(endDateTime)
        )
    }

    /**
     * Shows nothing when either the anchor or the text is null; otherwise the snackbar is shown
     * for 3000 ms.
     */
    fun showAlert(
        anchorView: View?,
        content: String? = getString(
            R.string.zm_schedule_callback_error_599321
        )
    ) {
        if (anchorView != null && content != null) {
            ZMSnackbarUtils.make(anchorView, content, 3000).show()
        }
    }
}
