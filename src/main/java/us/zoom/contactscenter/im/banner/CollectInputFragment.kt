/*
 * Drives one collect-input step from two LiveData streams shared across the navigation graph. The
 * instruction stream sets up the quick-reply buttons, the drop-down value field or the text field,
 * seeds the media download and starts the wait countdown. The file stream shows the first file
 * once that file has a download path. A button tap, a drop-down option followed by Next, a valid
 * text followed by Next, and the end of the countdown all lead into sendReply, and a flag lets it
 * run only once. sendReply submits through the video manager, keeps the callback alive in a field,
 * releases the view model and closes the page; the nested provider classes supply the arguments,
 * back stack entry, store, extras and factory for lookups scoped to navigation.
 */
package us.zoom.contactscenter.im.banner

import android.os.Bundle
import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.viewmodel.CreationExtras
import androidx.navigation.NavBackStackEntry
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.navigation.navGraphViewModels
import androidx.recyclerview.widget.LinearLayoutManager
import galrelia.ContextMenuAdapter
import kotlin.Lazy
import lanvalor.CollectInputContextMenuDialogBinding
import talrarix.setGone
import talrarix.setVisible
import us.zoom.contactscenter.CCVideoCollectInputAttr
import us.zoom.contactscenter.CCVideoInstruction
import us.zoom.contactscenter.CCVideoQuickReplyAttr
import us.zoom.contactscenter.CCVideoTextInputAttr
import us.zoom.contactscenter.CollectInputFileInfo
import us.zoom.contactscenter.CollectInputFragmentNavigationArgs
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.api.impl.CCVideoMgrImpl
import us.zoom.contactscenter.data.ICCVideoInstructionType
import us.zoom.contactscenter.emoji.BaseRecyclerViewAdapter
import us.zoom.contactscenter.fragment.CCVideoBaseFragment
import us.zoom.contactscenter.im.view.dialog.BaseReactionContextMenuDialog
import us.zoom.contactscenter.im.view.dialog.SimpleReactionContextMenuDialog
import us.zoom.contactscenter.richtext.ZMRichTextUtil

/**
 * The collect-input instruction: its title and media, and either the quick replies to pick from
 * (buttons, or a drop-down list opened from the value field) or a text field with its length
 * bounds. The reply goes to the engine, by the customer or, when the wait time runs out, as a
 * timeout; then the screen closes and the flow goes on.
 */
class CollectInputFragment : CCVideoBaseFragment() {

    private val args: CollectInputFragmentNavigationArgs by navArgs()
    /**
     * Scoped to the back stack entry of the collectInputFragmentNavigation graph, so every
     * destination in that graph shares this instance. The factory lambda runs on first access and
     * reads entryId, which initEntryId sets.
     */
    private val viewModel: CollectInputViewModel by navGraphViewModels(R.id.collectInputFragmentNavigation) {
        CollectInputViewModelFactory(entryId)
    }
    private var binding: CollectInputContextMenuDialogBinding? = null
    private var quickReplyAdapter: ContextMenuAdapter<MenuItem>? = null
    private var selectedQuickReply: MenuItem? = null
    private var textInputAttr: CCVideoTextInputAttr? = null
    /**
     * Id of the instruction being answered; it stays empty until a collect-input instruction
     * arrives, and sendReply submits with it.
     */
    private var instructionId = ""
    /**
     * Set after the first send, so a click that races the countdown's onFinish cannot submit a
     * second time.
     */
    private var isReplySent = false
    /**
     * Non-null while a countdown runs; startCountDown uses it to refuse a second timer.
     */
    private var countDownTimer: CountDownTimer? = null

    // The video sink holds reply callbacks weakly, so the screen keeps them alive.
    private var quickReplyCallback: SendQuickReplyCallback? = null
    private var textInputCallback: SendTextInputCallback? = null

    override fun initEntryId() {
        entryId = args.entryId
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        CollectInputContextMenuDialogBinding.inflate(inflater, container, false).also { binding = it }.root

    override fun initViews() {
        val binding = binding ?: return
        binding.menuList.layoutManager = LinearLayoutManager(requireContext())
        binding.btnNext.setOnClickListener { onNextClick() }
        // Cancel ends the video and closes the page without sending any reply.
        binding.btnCancel.setOnClickListener {
            ZoomCCInterface.getZoomCCVideoService().endVideo()
            dismissPage()
        }
        binding.valueText.setOnClickListener { showQuickReplyOptions() }
        binding.fullScreenBtn.setOnClickListener {
            navigate(CollectInputFragmentDirections.actionToFullScreen(entryId))
        }
    }

    override fun initObservers() {
        viewModel.instructionLiveData.observe(viewLifecycleOwner) { onInstructionChanged(it) }
        // Only the first file is shown, and only once its download path is filled in; an empty
        // list or a file with no path shows nothing.
        viewModel.fileInfoListLiveData.observe(viewLifecycleOwner) { list ->
            list?.firstOrNull()?.takeIf { !it.downLoadFilePath.isNullOrEmpty() }?.let { showMedia(it) }
        }
    }

    override fun onDestroyView() {
        // Cancels the timer so that onFinish cannot fire after the view is gone. Because the field
        // is also cleared, a later view starts a fresh countdown when the instruction is delivered
        // again.
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroyView()
    }

    override fun releaseBinding() {
        binding = null
    }

    private fun onInstructionChanged(instruction: CCVideoInstruction?) {
        // Ignores null instructions, instructions that are not collect-input, and attrs that are
        // not collect-input attrs.
        if (instruction == null || instruction.type != ICCVideoInstructionType.ICCVideoInstructionTypeCollectInput) return
        val attr = instruction.attr as? CCVideoCollectInputAttr ?: return
        val binding = binding ?: return
        instructionId = instruction.id
        binding.titleContent.text = ZMRichTextUtil.buildSpannedText(attr.formattedText)
        if (attr is CCVideoQuickReplyAttr) {
            val items = InstructionDialogUIUtils.buildMenuItems(
                MenuItemInfo(attr.inputType, attr.quickReplyMediaList, attr.maxWaitTime, instruction.id, attr.quickReplyType)
            )
            val adapter = ContextMenuAdapter<MenuItem>(requireContext()).apply { setData(items) }
            quickReplyAdapter = adapter
            binding.inputField.setGone()
            if (InstructionDialogUIUtils.isDropdownQuickReply(attr.quickReplyType)) {
                // A drop-down picks one option, which Next then sends.
                binding.menuList.setGone()
                binding.valueText.setVisible()
                binding.btnNext.isEnabled = false
            } else {
                // Button replies are sent on tap, so the value field and Next are hidden.
                binding.valueText.setGone()
                binding.btnNext.setGone()
                adapter.setOnRecyclerViewListener(QuickReplyItemListener(adapter, this))
                binding.menuList.adapter = adapter
            }
        } else if (attr is CCVideoTextInputAttr) {
            // Kept so that onNextClick can check the length and sendReply can tell a text reply
            // from a quick reply.
            textInputAttr = attr
            binding.menuList.setGone()
            binding.valueText.setGone()
            binding.inputField.setVisible()
        }
        InstructionDialogUIUtils.buildInputFileInfo(instruction, attr is CCVideoQuickReplyAttr)?.let { file ->
            if (viewModel.fileInfoListLiveData.value.isNullOrEmpty()) {
                viewModel.setFileInfoList(listOf(file))
                viewModel.setFileInfo(file)
                viewModel.download(file)
            }
        }
        // Called on every delivery, but startCountDown ignores the call while a timer already
        // exists.
        startCountDown(attr.maxWaitTime)
    }

    private fun showMedia(fileInfo: CollectInputFileInfo) {
        val binding = binding ?: return
        viewModel.setFileInfo(fileInfo)
        binding.panelProgress.setGone()
        binding.contentArea.setVisible()
        // Both callbacks are empty, so this screen takes no action on them.
        InstructionDialogUIUtils.bindFileToImageView(
            fileInfo, binding.playerView, binding.bannerContentView, activity, context,
            postMaxWaitTime = {}, changeVideoStatusForCountdownTime = {}
        )
    }

    private fun startCountDown(maxWaitTime: Int) {
        // A wait of zero or less means there is no timeout.
        if (maxWaitTime <= 0 || countDownTimer != null) return
        // Runs for maxWaitTime seconds plus 500 ms and ticks once a second. For example, a
        // maxWaitTime of 10 gives 10500 ms, and dividing millisUntilFinished into whole seconds
        // shows 10 on the first tick.
        countDownTimer = object : CountDownTimer(maxWaitTime * 1000L + 500L, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                binding?.timeTxt?.text = getString(R.string.zm_next_step_notice_713172, millisUntilFinished / 1000)
            }

            override fun onFinish() {
                // Passes through the same send-once guard as a reply from the user.
                sendReply(true)
            }
        }.start()
    }

    private fun showQuickReplyOptions() {
        val adapter = quickReplyAdapter ?: return
        // Opens the options in a dialog; picking one there only fills the value field through
        // QuickReplyDialogListener and sends nothing.
        SimpleReactionContextMenuDialog.Builder(requireContext())
            .setAdapter(adapter, QuickReplyDialogListener(adapter, this))
            .build()
            .showDialog(childFragmentManager)
    }

    /**
     * Drop-down path: records the choice and enables Next, which then sends it.
     */
    fun onQuickReplyOptionSelected(quickReply: MenuItem) {
        selectedQuickReply = quickReply
        binding?.valueText?.text = quickReply.title
        binding?.btnNext?.isEnabled = true
    }

    /**
     * Button path: records the choice and sends it at once.
     */
    fun onQuickReplyItemSelected(quickReply: MenuItem) {
        selectedQuickReply = quickReply
        sendReply(false)
    }

    private fun onNextClick() {
        val attr = textInputAttr
        // Quick replies skip this check; for them, Next is enabled only after a drop-down option
        // has been picked.
        if (attr != null) {
            // Counts the characters in the field, or 0 when the binding or the text is missing.
            val length = binding?.inputText?.text?.length ?: 0
            // A bound of 0 sets no limit.
            if (length < attr.textInputLengthMin || (attr.textInputLengthMax > 0 && length > attr.textInputLengthMax)) {
                // Example with min 2 and max 10: a length of 1 or 11 shows the alert and returns
                // without sending, while a length of 5 passes. With max 0, only the minimum is
                // checked.
                binding?.alertText?.text = getString(
                    R.string.zm_field_input_length_alert_673538,
                    binding?.titleContent?.text, attr.textInputLengthMin, attr.textInputLengthMax
                )
                binding?.alertText?.setVisible()
                return
            }
        }
        sendReply(false)
    }

    /** Sends the reply once; a timeout sends what is chosen or typed so far. */
    private fun sendReply(timeout: Boolean) {
        if (isReplySent) return
        isReplySent = true
        // Stops the countdown so it cannot tick or finish after the send.
        countDownTimer?.cancel()
        // When the service is not a CCVideoMgrImpl, nothing is submitted, but the page still
        // closes.
        val manager = ZoomCCInterface.getZoomCCVideoService() as? CCVideoMgrImpl
        if (textInputAttr != null) {
            val text = binding?.inputText?.text?.toString() ?: ""
            val callback = SendTextInputCallback(instructionId, text, timeout).also { textInputCallback = it }
            manager?.textInputSumbit(instructionId, text, timeout, callback)
        } else {
            // With no selection, e.g. on a timeout, the manager receives a null id and null text
            // while the callback holds empty strings.
            val reply = selectedQuickReply
            val callback = SendQuickReplyCallback(
                instructionId, reply?.media?.id ?: "", reply?.media?.buttonText ?: "", timeout
            ).also { quickReplyCallback = it }
            manager?.quickReplyButtonSumbit(instructionId, reply?.media?.id, reply?.media?.buttonText, timeout, callback)
        }
        // Releases the shared view model and then closes the page; both steps happen even when the
        // manager is missing.
        viewModel.release()
        dismissPage()
    }


    /**
     * Handles clicks in the drop-down dialog; a position with no item is ignored.
     */
    class QuickReplyDialogListener(
        private val qs: ContextMenuAdapter<MenuItem>,
        private val fragment: CollectInputFragment
    ) : BaseReactionContextMenuDialog.OnItemClickListener {
        override fun onItemClick(view: View, which: Int) {
            val quickReply = qs.getItem(which) ?: return
            fragment.onQuickReplyOptionSelected(quickReply)
        }
    }

    /**
     * invoke ignores the result; the object only carries the submitted values and is kept alive in
     * quickReplyCallback.
     */
    internal class SendQuickReplyCallback(
        private val instructionId: String,
        private val buttonId: String,
        private val buttonText: String,
        private val timeout: Boolean
    ) : (Long) -> kotlin.Unit {
        override fun invoke(result: Long) {}
    }

    /**
     * Handles clicks in the button list, which send at once; long clicks return false, so they are
     * not consumed.
     */
    class QuickReplyItemListener(
        private val qs: ContextMenuAdapter<MenuItem>,
        private val fragment: CollectInputFragment
    ) : BaseRecyclerViewAdapter.OnRecyclerViewListener {
        override fun onItemClick(view: View, which: Int) {
            val quickReply = qs.getItem(which) ?: return
            fragment.onQuickReplyItemSelected(quickReply)
        }

        override fun onItemLongClick(view: View, which: Int): Boolean = false
    }

    /**
     * invoke ignores the result; the object only carries the submitted text and is kept alive in
     * textInputCallback.
     */
    internal class SendTextInputCallback(
        private val instructionId: String,
        private val inputText: String,
        private val timeout: Boolean
    ) : (Long) -> kotlin.Unit {
        override fun invoke(result: Long) {}
    }

    /**
     * Returns the fragment's arguments, or throws IllegalStateException when none were set.
     */
    class NavArgsProvider(private val fragment: Fragment) : () -> Bundle {
        override fun invoke(): Bundle {
            return fragment.arguments
                ?: throw IllegalStateException("Fragment $fragment has null arguments")
        }
    }

    class NavGraphEntryProvider(
        private val fragment: Fragment,
        private val navGraphId: Int
    ) : () -> NavBackStackEntry {
        override fun invoke(): NavBackStackEntry {
            // getBackStackEntry throws when the graph is not on the back stack.
            return fragment.findNavController().getBackStackEntry(navGraphId)
        }
    }

    /**
     * Resolves the lazy entry only when the store is asked for, so the lookup waits until first
     * use.
     */
    class NavGraphStoreProvider(private val entry: Lazy<NavBackStackEntry>) : () -> ViewModelStore {
        override fun invoke(): ViewModelStore {
            return entry.value.viewModelStore
        }
    }

    class NavGraphExtrasProvider(
        private val producer: (() -> CreationExtras)?,
        private val entry: Lazy<NavBackStackEntry>
    ) : () -> CreationExtras {
        override fun invoke(): CreationExtras {
            // An explicit extras producer takes priority; otherwise the entry's default extras are
            // used.
            return producer?.invoke() ?: entry.value.defaultViewModelCreationExtras
        }
    }

    class NavGraphFactoryProvider(
        private val entry: Lazy<NavBackStackEntry>
    ) : () -> ViewModelProvider.Factory {
        override fun invoke(): ViewModelProvider.Factory {
            return entry.value.defaultViewModelProviderFactory
        }
    }
}
