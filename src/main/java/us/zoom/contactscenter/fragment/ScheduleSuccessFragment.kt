/*
 * Shows the result screen after a callback is scheduled, rescheduled or canceled, choosing titles,
 * texts and visible controls from the result type in the navigation arguments. The overridden
 * hooks set up views, click handlers, live-data observers and listeners. The booking result and
 * time zone from the view model fill in the time shown. The binding exists only between
 * onCreateView and clearBinding.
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
import databinding.FragmentScheduleSuccessBinding

import us.zoom.contactscenter.CCScheduledCallbackSink
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.ScheduleResultType
import us.zoom.contactscenter.util.TimeZoneUtils
import us.zoom.contactscenter.util.ZmUIUtils

/**
 * Joins the shared callback sink in addListener and leaves it in removeListener, so those two
 * calls should stay paired.
 */
class ScheduleSuccessFragment: CCScheduleBaseFragment(), CCScheduledCallbackSink.ScheduledCallListener {
    private val args: ScheduleSuccessFragmentArgs by navArgs()
    private var _binding: FragmentScheduleSuccessBinding? = null

    companion object {
        const val TAG = "ScheduleSuccessFragment"
    }

    override fun addListener() {
        CCScheduledCallbackSink.instance.addListener(this)
        // With this fragment as lifecycle owner, the back callback is active only while the
        // fragment is started, and back then closes the whole activity instead of returning to
        // earlier steps.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            activity?.finish()
        }
    }

    override fun removeListener() {
        CCScheduledCallbackSink.instance.removeListener(this)
    }

    override fun initClickListeners() {
        binding.btnClose.setOnClickListener {
            activity?.finish()
        }
        binding.btnCancel.setOnClickListener {
            // Cancel and reschedule both pass the same callback id taken from the navigation
            // arguments.
            this.navigateTo(ScheduleSuccessFragmentDirections.toScheduleCancelAction(getCallbackId()))
        }

        binding.btnReschedule.setOnClickListener {
            // Reopens time selection for the same callback id, with the result type set to
            // RESCHEDULE.
            navigateTo(ScheduleSuccessFragmentDirections.toScheduleCallbackSelectTimeAction(getCallbackId(), ScheduleResultType.RESCHEDULE))
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Rotation recomputes the button panel layout. updateLayoutOrientation skips the work when
        // no view exists yet.
        updateLayoutOrientation()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment's container attaches the returned root
        // itself.
        _binding = FragmentScheduleSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initLiveData() {
        viewModel.bookingResult.observe(viewLifecycleOwner) {
            // A cancel result keeps the cancel texts set in updateViewsByResultType; without this
            // check a booking update would overwrite them with the booking's time and zone.
            if (getResultType() != ScheduleResultType.CANCEL) {
                // The zone id may be null here, and formatBookResult receives it unchanged.
                binding.textTime.text = formatBookResult(it, getTimeZoneId())
                binding.textTimeZone.text = TimeZoneUtils.getDisplayName(context, getTimeZoneId() ?: it.start.timeZone)
            }
        }
    }

    override fun initData() {
        //NA
    }



    override fun clearBinding() {
        _binding = null
    }

    override fun initViews() {
        updateLayoutOrientation()
        updateViewsByResultType(getResultType())
    }

    override fun initToolbar() {
        //NA
    }

    private fun getResultType():ScheduleResultType = args.scheduleResultType

    /**
     * The callback id comes from the userSlug argument.
     */
    private fun getCallbackId():String = args.userSlug

    /**
     * Throws if read before onCreateView or after clearBinding, which is why
     * updateLayoutOrientation checks _binding first.
     */
    private val binding: FragmentScheduleSuccessBinding get() = _binding!!

    // Time zone chosen in the view model; null falls back to the one of the booking
    private fun getTimeZoneId():String? = viewModel.timeZone.value

    /**
     * Result types other than the three handled ones leave the layout's default texts and
     * visibility untouched.
     */
    private fun updateViewsByResultType(type: ScheduleResultType) {
        when (type) {
            ScheduleResultType.CANCEL -> {
                binding.txtTitle.setText(R.string.zm_schedule_callback_cancel_title_632360)
                binding.textTitle.setText(R.string.zm_schedule_callback_callback_canceled_599321)
                binding.textDesc.setText(R.string.zm_schedule_callback_cancel_desc_632360)
                binding.textTime.setGone()
                binding.btnReschedule.setGone()
                binding.btnCancel.setGone()
                binding.textTimeZone.setGone()
            }
            // textDesc is only set for CANCEL, so here it keeps whatever the layout supplies.
            ScheduleResultType.SCHEDULE, ScheduleResultType.RESCHEDULE -> {
                binding.txtTitle.setText(
                    when (type) {
                        ScheduleResultType.RESCHEDULE -> R.string.zm_schedule_callback_reschedule_title_632360
                        else -> R.string.zm_schedule_callback_title_551632
                    }
                )
                binding.textTitle.setText(R.string.zm_schedule_callback_succeed_599321)
                binding.textTime.setVisible()
                binding.btnReschedule.setVisible()
                binding.btnCancel.setVisible()
                binding.textTimeZone.setVisible()
            }
            else -> {}
        }
    }

    /**
     * In landscape the buttons sit side by side, each 300 by 40 dp converted to pixels, with 16 dp
     * between them. In portrait they stack. If neither check matches, the panel is left as it was.
     */
    private fun updateLayoutOrientation() {
        if (_binding == null) {
            return
        }

        if (ZmUIUtils.isLandscape(context)) {
            binding.buttonPanel.apply {
                setHorizontalLayout(true)
                setChildSize(
                    ZmUIUtils.dpToPx(context, 300f),
                    ZmUIUtils.dpToPx(context, 40f)
                )
                setMarginBetweenViews(
                    ZmUIUtils.dpToPx(context, 16f))
            }
        } else if (ZmUIUtils.isPortrait(context)) {
            binding.buttonPanel.apply {
                setHorizontalLayout(false)
            }
        }
    }
}
