/*
 * Shows a booked appointment's old time struck through next to a newly chosen time, and lets the
 * user rebook it with a comment. The shared view model supplies the chosen slot, the time zone and
 * the current booking through LiveData that this screen observes and reads. Pressing reschedule
 * sends a rebook request and shows a loading panel. The answer arrives later through the callback
 * sink, which this fragment joins in addListener and leaves in unregisterCallbacks. A good answer
 * is stored and opens the success screen; any other answer goes back.
 */
package us.zoom.contactscenter.fragment

import android.content.res.Configuration
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
import android.text.style.StrikethroughSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.addCallback
import androidx.navigation.fragment.navArgs
import databinding.FragmentRescheduleBinding
import us.zoom.contactscenter.CCScheduledCallbackSink
import us.zoom.contactscenter.ScheduledCallbackBookResult
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.api.CCScheduledCallbackMgr
import us.zoom.contactscenter.data.ScheduleResultType
import us.zoom.contactscenter.util.TimeZoneUtils
import us.zoom.contactscenter.util.ZmUIUtils

internal class RescheduleFragment : CCScheduleBaseFragment(), CCScheduledCallbackSink.ScheduledCallListener {
    private val args: RescheduleFragmentArgs by navArgs()
    private var _binding: FragmentRescheduleBinding? = null
    /**
     * Valid only between onCreateView and releaseBinding; reading it outside that span throws, so
     * updateLayout checks _binding first.
     */
    private val binding get() = _binding!!

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentRescheduleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        updateLayout()
    }

    override fun setupClickListeners() {
        with(binding) {
            closeButton.setOnClickListener { activity?.finish() }
            backButton.setOnClickListener { goBack() }
            rescheduleButton.setOnClickListener { reschedule() }
        }
    }

    override fun addListener() {
        CCScheduledCallbackSink.instance.addListener(this)
        // Tied to this fragment's lifecycle, so the system back press goes to goBack only while
        // the fragment is active.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            goBack()
        }
    }

    override fun unregisterCallbacks() {
        CCScheduledCallbackSink.instance.removeListener(this)
    }

    override fun initLiveData() {
        with(viewModel) {
            // Each new slot redraws the new time and zone, and also redraws the struck-through old
            // time from the current booking.
            selectedDuration.observe(viewLifecycleOwner) { duration ->
                with(binding) {
                    textNewTime.text = formatStartTime(duration.start, duration.duration, currentTitle())
                    // Falls back to the start's own zone when no zone is chosen.
                    textTimeZone.text = TimeZoneUtils.getDisplayName(context, currentTitle() ?: duration.start.timeZone)
                }

                bookResult()?.let { result ->
                    val oldTimeText = SpannableStringBuilder(formatBookResult(result, currentTitle()))

                    // The strike covers the whole text, so a 20-character time gets a span from 0
                    // to 20.
                    oldTimeText.setSpan(StrikethroughSpan(), 0, oldTimeText.length, SPAN_EXCLUSIVE_EXCLUSIVE)
                    binding.textOldTime.text = oldTimeText
                }
            }
        }
    }

    override fun initView() {
        updateLayout()
    }

    override fun releaseBinding() {
        _binding = null
    }

    override fun initData() {
    }

    override fun initViewState() {
    }

    private fun currentDuration() = viewModel.selectedDuration.value

    private fun currentTitle() = viewModel.timeZone.value

    private fun bookResult() = viewModel.bookingResult.value

    private fun participantName(): String? =
        viewModel.bookingResult.value?.attendees?.firstOrNull()?.id

    private fun scheduleId() = args.userSlug

    private fun timeText() = binding.editComment.text.toString()

    private fun updateLayout() {
        // A configuration change can arrive while no view exists, so there is nothing to lay out.
        if (_binding == null) {
            return
        }

        // Landscape puts the buttons side by side at 300 by 40 dp each with a 16 dp gap. Portrait
        // stacks them, and any other orientation keeps the current layout.
        if (ZmUIUtils.isLandscape(context)) {
            binding.buttonPanel.apply {
                setHorizontalLayout(true)
                setChildSize(ZmUIUtils.dpToPx(context, 300f), ZmUIUtils.dpToPx(context, 40f))
                setMarginBetweenViews(ZmUIUtils.dpToPx(context, 16f))
            }
        } else if (ZmUIUtils.isPortrait(context)) {
            binding.buttonPanel.setHorizontalLayout(false)
        }
    }

    private fun reschedule() {
        // The request uses a copy of the chosen slot with an empty verification code. With no slot
        // chosen, nothing is sent.
        val schedule = currentDuration()?.copy(verificationCode = "") ?: return
        val result = (ZoomCCInterface.getZoomCCScheduledCallbackService() as CCScheduledCallbackMgr).rebookAppointment(
            schedule.toProto(), participantName().orEmpty(), timeText()
        )
        // This only reflects whether the request was sent. The outcome arrives later in
        // onBookAppointment, as for a booking.
        if (result != 0) {
            showAlert(binding.content)
        } else {
            binding.panelLoading.visibility = View.VISIBLE
        }
    }

    override fun onBookAppointment(
        apiKey: String,
        requestId: String?,
        result: Long,
        bookResult: ScheduledCallbackBookResult?,
        errorMessage: String
    ) {
        // The loading panel is hidden for every answer, good or bad.
        binding.panelLoading.visibility = View.GONE
        // Success needs both a zero result and a booking. The booking is stored in the view model
        // before the success screen opens.
        if (result == 0L && bookResult != null) {
            viewModel.setBookingResult(bookResult)
            navigateTo(RescheduleFragmentDirections.actionRescheduleFragmentToScheduleSuccessFragment(scheduleId(), ScheduleResultType.RESCHEDULE))
        } else {
            goBack()
        }
    }

    companion object Delegate {
        const val TAG = "ScheduleSuccessFragment"
    }
}
