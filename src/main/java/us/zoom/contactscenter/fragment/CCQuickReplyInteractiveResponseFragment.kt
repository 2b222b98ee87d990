/*
 * Shows a code-entry screen for answering a quick-reply verification in one chat, keyed by the
 * entry id and server message id taken from navigation arguments. Typed codes and resend requests
 * both go through submitCode on the activity-scoped CCChatViewModel. The session sink delivers
 * server replies to onReceiveQuickReplyInteractResponse, which forwards matching ones to the view
 * model. The verifyState observer then drives the countdown, the error and timeout notices, and
 * closes the screen once the code is verified. The timer and the view binding belong to the view
 * lifecycle.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.ForegroundColorSpan
import android.text.style.ImageSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatTextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.navArgs
import databinding.QuickReplyInteractiveResponseLayoutBinding
import com.google.android.material.appbar.MaterialToolbar
import talrarix.setGone
import talrarix.setVisible
import us.zoom.contactscenter.CCIMSessionSink
import us.zoom.contactscenter.CCIMQuickReplyInteractiveResponse
import us.zoom.contactscenter.R
import us.zoom.contactscenter.app.ZMActivity
import us.zoom.contactscenter.commonview.CodeEditText
import us.zoom.contactscenter.data.LocalMsgRepository
import us.zoom.contactscenter.util.TimeUtils
import us.zoom.contactscenter.util.ZmStringUtils
import us.zoom.contactscenter.util.ZmUIUtils
import us.zoom.contactscenter.util.keyboard.KeyboardUtil
import us.zoom.contactscenter.viewmodel.im.CCChatViewModel
import us.zoom.contactscenter.viewmodel.im.CCChatViewModelFactory

class CCQuickReplyInteractiveResponseFragment : IMBaseFragment() {

    private var _binding: QuickReplyInteractiveResponseLayoutBinding? = null
    /**
     * Throws if read before onCreateView inflates the layout or after clearBinding nulls it, so
     * every view accessor below is valid only in that window.
     */
    private val binding get() = _binding!!

    private val btnVerify: AppCompatButton
        get() = binding.verifyButton
    private val codeView: CodeEditText
        get() = binding.codeView
    private val timeout: LinearLayoutCompat
        get() = binding.timeout
    private val toolbar: MaterialToolbar
        get() = binding.toolbar
    private val sendCodeText: AppCompatTextView
        get() = binding.sendCodeText
    private val btnBack: AppCompatButton
        get() = binding.backButton
    private val sendProgressBar: ProgressBar
        get() = binding.sendProgressBar
    private val panelView: CoordinatorLayout
        get() = binding.panelView
    private val progressBar: ProgressBar
        get() = binding.progressBar
    private val timeTxt: AppCompatTextView
        get() = binding.timeTxt
    private val requireAlertTitle: AppCompatTextView
        get() = binding.requireAlertTitle
    private lateinit var chatEntryId: String
    private lateinit var serverMsgId: String
    /**
     * The factory lambda reads chatEntryId, so readArguments must run before viewModel is first
     * touched; an earlier access throws because the lateinit field is still unset.
     */
    private val viewModel: CCChatViewModel by activityViewModels {
        CCChatViewModelFactory(chatEntryId)
    }
    private val args by navArgs<InteractiveResponseFragmentArgs>()
    /**
     * At most one timer is kept here, so a new countdown or view teardown can cancel the running
     * one.
     */
    private var countDownTimer: CountDownTimer? = null
    /**
     * Holds the last complete code from the input view; submitVerifyCode sends this value.
     */
    private var inputCode: String = ""

    override fun setupClickListeners() {
        btnBack.setOnClickListener { closeFragment() }
        btnVerify.setOnClickListener { submitVerifyCode() }
        sendCodeText.setOnClickListener { resendCode() }
    }

    override fun readArguments() {
        chatEntryId = args.entryId
        serverMsgId = args.serverMsgId
    }

    override fun initLiveData() {
        viewModel.verifyState.observe(viewLifecycleOwner) { state ->
            val countdown = state.expireTime - System.currentTimeMillis()
            if (countdown >= 0) {
                timeout.setVisible()
                sendProgressBar.setGone()
                startCountDown(countdown)
            }
            // When the state reports no active countdown, the code is treated as rejected and the
            // submit spinner is hidden.
            if (!state.isCountdownActive) {
                showIncorrectNotice()
                progressBar.setGone()
            }
            // Re-enables the resend link that resendCode disabled, once any new state arrives.
            sendCodeText.isClickable = true

            if (state.isVerified) {
                LocalMsgRepository.instance.markMessageUpdated(chatEntryId, serverMsgId)
                // The view model is shared with the activity, so its verified state is cleared
                // before leaving.
                viewModel.resetVerifyState()
                closeFragment()
            }
        }
    }

    override fun initViews() {
        codeView.setOnTextFinishListener(object : CodeEditText.OnTextFinishListener {
            override fun onTextComplete(s: CharSequence, textLength: Int) {
                inputCode = s.toString()
                // Re-enables submit only for a non-empty code, and showSendCodeText hides any
                // earlier error line.
                btnVerify.isEnabled = inputCode.isNotEmpty()
                showSendCodeText()
            }

            override fun onTextIncomplete(s: CharSequence, textLength: Int) {
                btnVerify.isEnabled = false
            }
        })
        setupToolbar()
    }

    private fun setupToolbar() {
        toolbar.apply {
            title = getString(R.string.zm_im_chat)
            setNavigationOnClickListener {
                // The keyboard is hidden only when the host is a ZMActivity; the screen closes
                // either way.
                if (activity is ZMActivity) {
                    KeyboardUtil.hideSoftInput(activity as? ZMActivity)
                }
                closeFragment()
            }
            setTitleMargin(60, 0, 0, 0)
        }
    }
    fun startCountDown(maxWaitTime: Long) {
        // Cancels any running timer first so two timers never write to timeTxt.
        countDownTimer?.cancel()
        countDownTimer = null
        // The extra 500 ms keeps the seconds from dropping by one: a 90000 ms wait makes the first
        // tick report about 90500 ms, which divides to 90, not 89.
        countDownTimer = object : CountDownTimer(maxWaitTime + 500, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                val activity = activity
                // Skips updates once the activity is gone or finishing, so the text view is not
                // written during teardown.
                if (activity == null || activity.isFinishing) {
                    return
                }
                timeTxt.text = TimeUtils.formatSecondsAsMinutes(millisUntilFinished / 1000)
            }

            // When time runs out, the timeout notice replaces the countdown and offers a resend
            // link.
            override fun onFinish() {
                showTimeoutNotice()
            }
        }
        countDownTimer!!.start()
    }

    fun resendCode() {
        this.showSendCodeText()
        // Blocks repeat taps until the next verifyState emission sets it clickable again.
        this.sendCodeText.setClickable(false)
        timeout.setGone()
        sendProgressBar.setVisible()
        codeView.clearText()
        // A resend goes through the same submit path as a code, with the literal "resend" in place
        // of the digits.
        viewModel.submitCode(serverMsgId, "resend")
    }

    fun showSendCodeText() {
        sendCodeText.setVisible()
        requireAlertTitle.setGone()
    }

    fun showIncorrectNotice() {
        // Marks the input view as failed, so it can show its error styling.
        codeView.verifyFailed = true
        requireAlertTitle.setVisible()
        val text = " " + resources.getString(R.string.zm_verify_incorrect_notice_730677)
        // The extra leading space gives position 0 for the alert icon, which replaces that first
        // character below.
        val spannableStringBuilder = SpannableString(" $text")
        val drawable = ContextCompat.getDrawable(
            context!!,
            R.drawable.alert_icon
        )
        val iconDp = ZmUIUtils.dpToPx(context, 12.0f)
        if (drawable != null) {
            drawable.setBounds(0, 0, iconDp, iconDp)
            // The icon span covers only character 0, which is the placeholder space.
            spannableStringBuilder.setSpan(ImageSpan(drawable, 1), 0, 1, 33)
        }
        requireAlertTitle.text = spannableStringBuilder
        requireAlertTitle.movementMethod = LinkMovementMethod.getInstance()
    }

    fun showTimeoutNotice() {
        timeout.setGone()
        sendCodeText.setGone()
        sendProgressBar.setGone()
        requireAlertTitle.setVisible()
        // Trailing space separates the notice from the resend link; the whole string is " " + text
        // + resendText.
        val text = " " + resources.getString(R.string.zm_verify_overtime_notice_730677) + " "
        val resendText = resources.getString(R.string.zm_resend_code_notice_730677)
        val space = " $text$resendText"
        val spannableStringBuilder = SpannableString(space)
        val drawable = ContextCompat.getDrawable(
            context!!,
            R.drawable.alert_icon
        )
        val iconDp = ZmUIUtils.dpToPx(context, 12.0f)
        drawable?.let {
            drawable.setBounds(0, 0, iconDp, iconDp)
            spannableStringBuilder.setSpan(ImageSpan(drawable, 1), 0, 1, 33)
        }
        val color = ContextCompat.getColor(
            context!!, R.color.zm_v2_btn_blue_text_color
        )
        // The resend link starts after the leading space and text: a 7-character notice gives a
        // 9-character text, so the link spans from index 10 over resendText.
        val index = text.length + 1
        spannableStringBuilder.setSpan(
            ForegroundColorSpan(color),
            index,
            resendText.length + index,
            33
        )
        // Tapping the link resends the code; the override keeps the link color but removes the
        // underline.
        val clickableSpan = object : ClickableSpan() {
            override fun onClick(view: View) {
                resendCode()
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.isUnderlineText = false
            }
        }
        spannableStringBuilder.setSpan(
            clickableSpan,
            index,
            resendText.length + index,
            33
        )
        requireAlertTitle.text = spannableStringBuilder
        // LinkMovementMethod is needed for the clickable span to receive taps.
        requireAlertTitle.movementMethod = LinkMovementMethod.getInstance()

    }

    override fun onViewReady() {
    }

    /**
     * Ignores end events for other chats; for this chat it closes the screen and records the end
     * in the shared view model.
     */
    override fun onChatEnded(entryId: String, engagementId: String) {
        if (!ZmStringUtils.equalsNullSafe(entryId, chatEntryId)) {
            return
        }
        closeFragment()
        viewModel.setChatEnded(true)
    }

    /**
     * Shows the spinner and disables submit until the observer reacts; the reply arrives through
     * onReceiveQuickReplyInteractResponse.
     */
    fun submitVerifyCode() {
        progressBar.setVisible()
        btnVerify.isEnabled = false

        viewModel.submitCode(serverMsgId, inputCode)
    }

    override fun registerSessionListener() {
        // Registers this fragment with the session sink so chat-ended and quick-reply callbacks
        // reach it; it must be paired with unregisterSessionListener.
        CCIMSessionSink.instance.addListener(this)
    }

    override fun unregisterSessionListener() {
        CCIMSessionSink.instance.removeListener(this)
    }


    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        super.onCreateView(inflater, container, savedInstanceState)
        // Inflated without attaching, so the fragment manager adds the returned root itself.
        _binding = QuickReplyInteractiveResponseLayoutBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // Stops the timer before the views go away, so onTick and onFinish do not touch a cleared
        // binding.
        countDownTimer?.cancel()
            countDownTimer = null
        super.onDestroyView()
    }

    override fun onReceiveQuickReplyInteractResponse(
        entryId: String,
        response: CCIMQuickReplyInteractiveResponse
    ) {
        // The sink is shared, so only replies for this chat entry reach the view model.
        if (!ZmStringUtils.equalsNullSafe(entryId, chatEntryId)) {
            return
        }
        this.viewModel.onQuickReplyResponse(response)
    }

    override fun clearBinding() {
        _binding = null
    }
}
