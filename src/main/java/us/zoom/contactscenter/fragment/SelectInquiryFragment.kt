/*
 * Runs the first step of scheduling a callback: it makes sure the scheduled-callback service is
 * logged in, requests the inquiries, lets the user pick one from a dialog, and moves on using its
 * link. Each resume calls checkLoginAndContinue, which either requests at once or logs in and
 * waits for onIMStatus to report a connection. The results come back through
 * onRequestScheduledCallbacks into the activity-scoped view model, whose LiveData observers enable
 * the controls. The binding exists only between onCreateView and releaseBinding.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import androidx.activity.addCallback
import androidx.fragment.app.activityViewModels
import dialog.CustomAlertDialog
import lanvalor.FragmentSelectInquiryBinding
import us.zoom.contactscenter.CCIMLoginSink
import us.zoom.contactscenter.CCLoginResult
import us.zoom.contactscenter.CCScheduledCallbackSink
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZCCScheduledCallbacksData
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.api.CCScheduledCallbackMgr
import us.zoom.contactscenter.data.IMStatus
import us.zoom.contactscenter.util.snackbar.ZMSnackbarUtils
import us.zoom.contactscenter.viewmodel.schedule.InquiryViewModel

/**
 * Implements both sink listener interfaces so the login and callback sinks can call back into it
 * once addListeners has registered it.
 */
class SelectInquiryFragment : CCScheduleBaseFragment(), CCIMLoginSink.ICCIMLoginListener, CCScheduledCallbackSink.ScheduledCallListener {
    private var binding: FragmentSelectInquiryBinding? = null
    /**
     * Scoped to the activity, so the inquiry list and selection are shared with other fragments of
     * the same activity.
     */
    private val inquiryViewModel: InquiryViewModel by activityViewModels()
    override fun onInitViews() {}
    override fun onInitData() {}
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = FragmentSelectInquiryBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    /**
     * Asynchronous reply to requestScheduledCallbacks, where a result of 0 means success. A
     * successful but empty or null list keeps whatever inquiries were already held.
     */
    override fun onRequestScheduledCallbacks(apiKey: String, requestId: String?, result: Long, inquiries: MutableList<ZCCScheduledCallbacksData>?) {
        // On a non-zero result the loading view goes, the error shows and the inquiries are left
        // unchanged.
        requireBinding().panelLoading.visibility = View.GONE
        if (result != 0L) {
            showErrorSnackbar()
            return
        }
        if (!inquiries.isNullOrEmpty()) {
            inquiryViewModel.setInquiries(inquiries)
        }
    }

    override fun initLiveData() {
        inquiryViewModel.inquiryList.observe(viewLifecycleOwner) { items ->
            requireBinding().inputField.setEnabled(items.isNotEmpty())
        }
        inquiryViewModel.currentInquiry.observe(viewLifecycleOwner) { item ->
            if(item.link.length > 0) {
                requireBinding().nextButton.setEnabled(true)
            }
            if(item.name.length > 0) {
                requireBinding().valueText.text = item.name
            }
        }
    }

    override fun releaseBinding() {
        binding = null
    }

    override fun onIMError(entryId: String, error: Int, detail: Long) {
        // Every IM error shows the same message.
        showErrorSnackbar()
    }

    override fun onIMStatus(entryId: String, status: IMStatus?) {
        when (status) {
            // Only a connected status triggers the request; this finishes the login path begun in
            // checkLoginAndContinue.
            IMStatus.IMStatusConnected -> requestCallbacks()
            else -> {}
        }
    }

    override fun onLoginResult(entryId: String, loginResult: CCLoginResult?) {
    }

    private fun showErrorSnackbar() {
        val text = getString(R.string.zm_schedule_callback_error_599321)
        val snackbar = ZMSnackbarUtils.make(requireBinding().content, text, 3000)
        snackbar.show()
    }

    fun checkLoginAndContinue() {
        val service = ZoomCCInterface.getZoomCCScheduledCallbackService()
        // When not logged in, the request is put off until onIMStatus reports a connection.
        if (!service.isLogin()) {
            service.login()
        } else {
            requestCallbacks()
        }
    }

    private fun requestCallbacks() {
        // The cast throws if the service is not a CCScheduledCallbackMgr.
        val service = ZoomCCInterface.getZoomCCScheduledCallbackService() as CCScheduledCallbackMgr
        val result = service.requestScheduledCallbacks()
        // A non-zero return means the request did not start, so no reply is awaited.
        if (result != 0) {
            showErrorSnackbar()
        }
    }

    fun requireBinding(): FragmentSelectInquiryBinding {
        // Throws if called before onCreateView or after releaseBinding, for example by a sink
        // callback that arrives late.
        return binding!!
    }

    override fun initStepText() {
        // Shows this screen as step 1 of 3.
        requireBinding().textStep.text = getString(R.string.zm_schedule_callback_step_of_599321, 1, 3)
    }

    override fun initClickListeners() {
        requireBinding().closeButton.setOnClickListener {
            goBack(context)
        }
        requireBinding().nextButton.setOnClickListener {
            // Only the last two segments of the inquiry link are used
            inquiryViewModel.currentInquiry.value?.link?.split("/")?.takeLast(2)?.let {
                // For a path like "a/b/c" the last two segments are ["b", "c"], so config is "b"
                // and item is "c". With a single segment, such as "c", both take that same value.
                // They are the booking's appointment id and the user slug of its page.
                val item = it.lastOrNull()
                val config = it.firstOrNull()
                // A link ending in a slash, such as "a/", splits into ["a", ""], so item is empty
                // and nothing happens.
                if (!item.isNullOrEmpty() && !config.isNullOrEmpty()) {
                    navigateTo(SelectInquiryFragmentDirections.actionSelectInquiryFragmentToScheduleCallbackDetailFragment(config, item))
                }
            }
        }
        requireBinding().inputField.setOnClickListener {
            showInquiryDialog()
        }

    }

    override fun removeListeners() {
        // Undoes addListeners, so the sinks stop calling a fragment that has no view.
        CCIMLoginSink.instance.removeListener(this)
        CCScheduledCallbackSink.instance.removeListener(this)
    }

    override fun addListeners() {
        CCIMLoginSink.instance.addListener(this)
        CCScheduledCallbackSink.instance.addListener(this)
        // Tied to this fragment's lifecycle, so the back press goes to goBack only while it is
        // active.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            goBack(context)
        }
    }

    private fun showInquiryDialog() {
        val menuItems = buildMenuItems()
        // Null before any list has loaded, and then no dialog is shown.
        if(menuItems.isNullOrEmpty()) {
            return
        }
        val list = ArrayAdapter(requireContext(), android.R.layout.simple_list_item_1, menuItems)
        val dialog = CustomAlertDialog.Builder(requireContext())
            .setAdapter(list) { _, which ->
                inquiryViewModel.inquiryList.value?.get(which)?.let {
                    inquiryViewModel.setSelectedInquiry(it)
                }
            }.create()
        dialog.show()
    }

    private fun buildMenuItems(): List<String>? {
        return inquiryViewModel.inquiryList.value?.map {
            it.name
        }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the login check and the inquiry request repeat each time the
        // screen returns.
        checkLoginAndContinue()
    }

    companion object {
        const val TAG = "SelectInquiryFragment"
    }
}
