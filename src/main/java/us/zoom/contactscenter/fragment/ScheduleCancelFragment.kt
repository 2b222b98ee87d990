/*
 * Shows a screen for cancelling a scheduled callback booking, with the booked time and time zone
 * taken from the shared view model's booking result. Tapping cancel sends the first attendee's id
 * and the typed comment to the callback manager. A non-zero immediate return shows an alert.
 * Otherwise a loading panel stays up until the sink calls back `onCancelAppointment`, which hides
 * it and then either opens the success screen or shows the error message. The sink listener must
 * be registered for that reply to reach this screen, and the button panel switches orientation on
 * configuration changes.
 */
package us.zoom.contactscenter.fragment

import talrarix.setGone
import talrarix.setVisible
import android.content.res.Configuration
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.navArgs
import lanvalor.ScheduleCancelBinding
import us.zoom.contactscenter.CCScheduledCallbackSink
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.api.CCScheduledCallbackMgr
import us.zoom.contactscenter.data.ScheduleResultType
import us.zoom.contactscenter.util.TimeZoneUtils
import us.zoom.contactscenter.util.ZmUIUtils

class ScheduleCancelFragment : CCScheduleBaseFragment(), CCScheduledCallbackSink.ScheduledCallListener {
    /**
     * Set in `onCreateView` and cleared in `clearBinding`, so it is only non-null while the view
     * exists.
     */
    private var binding: ScheduleCancelBinding? = null
    private val args: ScheduleCancelFragmentArgs by navArgs()
    /**
     * Passed unchanged to the success screen after a cancel succeeds.
     */
    private val keyArg get() = args.userSlug

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ScheduleCancelBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun setupClickListeners() {
        requireBinding().btnClose.setOnClickListener { activity?.finish() }
        requireBinding().btnCancel.setOnClickListener { cancelSchedule() }
        requireBinding().btnBack.setOnClickListener { goBack() }
    }

    override fun registerListeners() {
        CCScheduledCallbackSink.instance.addListener(this)
        // Because the callback is tied to this fragment's lifecycle, a back press calls `goBack`
        // only while the fragment is active, in place of the default back handling.
        activity?.onBackPressedDispatcher?.addCallback(this) { goBack() }
    }

    override fun unregisterListeners() {
        CCScheduledCallbackSink.instance.removeListener(this)
    }

    override fun initLiveData() {
        viewModel.bookingResult.observe(viewLifecycleOwner) { result ->
            requireBinding().textTime.text = formatBookResult(result, scheduleKey)
            // The time zone chosen in the view model is used first; if it is null, the booking's
            // own start time zone is shown.
            requireBinding().textTimeZone.text =
                TimeZoneUtils.getDisplayName(context, scheduleKey ?: result.start.timeZone)
        }
    }

    override fun refreshLayout() {
        updateLayout()
    }

    override fun clearBinding() {
        binding = null
    }

    private val reasonText: String
        get() = requireBinding().editComment.text.toString()

    private val scheduleKey: String?
        get() = viewModel.timeZone.value

    private val callbackMgr: CCScheduledCallbackMgr
        get() = ZoomCCInterface.getZoomCCScheduledCallbackService() as CCScheduledCallbackMgr

    private fun cancelSchedule() {
        // A missing attendee id is sent as an empty string. A return of 0 means the request was
        // accepted and the outcome will arrive later through `onCancelAppointment`.
        val result = callbackMgr.cancelAppointment(resolveAppointmentId().orEmpty(), reasonText)
        if (result != 0) {
            showAlert(requireBinding().content)
        } else {
            // Keep the progress view up until the cancel result arrives.
            requireBinding().panelLoading.setVisible()
        }
    }

    override fun onCancelAppointment(
        apiKey: String,
        requestId: String?,
        result: Long,
        errorMessage: String
    ) {
        // The loading panel is hidden before branching, so both success and failure clear it.
        requireBinding().panelLoading.setGone()
        if (result == 0L) {
            navigateTo(ScheduleCancelFragmentDirections.actionScheduleCancelFragmentToScheduleSuccessFragment(keyArg, ScheduleResultType.CANCEL))
        } else {
            showAlert(requireBinding().content, errorMessage)
        }
    }

    private fun resolveAppointmentId(): String? {
        // This is null when there is no booking result yet or its attendee list is empty. Only the
        // first attendee's booking is cancelled.
        return viewModel.bookingResult.value?.attendees?.firstOrNull()?.id
    }

    internal fun updateLayout() {
        // A configuration change can arrive when there is no view, and `requireBinding` would
        // throw in that case.
        if (binding == null) return
        // In landscape, buttons sit side by side at 300×40 dp with 16 dp gaps. If the orientation
        // is neither landscape nor portrait, the panel is left unchanged.
        if (ZmUIUtils.isLandscape(context)) {
            val buttonLayout = requireBinding().buttonPanel
            buttonLayout.setHorizontalLayout(true)
            buttonLayout.setChildSize(
                ZmUIUtils.dpToPx(buttonLayout.context, 300f),
                ZmUIUtils.dpToPx(buttonLayout.context, 40f)
            )
            buttonLayout.setMarginBetweenViews(ZmUIUtils.dpToPx(buttonLayout.context, 16f))
        } else if (ZmUIUtils.isPortrait(context)) {
            requireBinding().buttonPanel.setHorizontalLayout(false)
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayout()
    }

    /**
     * Throws `NullPointerException` if called before `onCreateView` or after `clearBinding`.
     */
    private fun requireBinding(): ScheduleCancelBinding = binding!!

    override fun onResumeUi() {
        // no-op
    }

    override fun onPauseUi() {
        // no-op
    }

    companion object {
        const val TAG = "ScheduleCancelFragment"
    }
}
