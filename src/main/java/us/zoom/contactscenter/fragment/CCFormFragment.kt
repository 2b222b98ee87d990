/*
 * Edits and posts one form card of a chat entry. parseArguments finds the card that is not yet
 * posted and copies its fields into a working list. The field adapter reports edits through the
 * FormFieldCallbacks overrides, which replace entries of that list by id. submit checks the
 * visible fields, posts all of them, and the answer comes back in onPostForm, which marks the card
 * posted and leaves, or shows a failure. Attachments go through the document picker and the view
 * model, and the footer is redrawn from the repository after each change.
 */
package us.zoom.contactscenter.fragment

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import databinding.FragmentFormBinding
import galrelia.ContextMenuAdapter
import galrelia.ContextMenuItem
import kotlinx.coroutines.launch
import renvelia.CCChatMessagesRepository
import us.zoom.contactscenter.CCIMSessionSink
import us.zoom.contactscenter.IMFormField
import us.zoom.contactscenter.IMFormFieldOption
import us.zoom.contactscenter.IMFormInfo
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.LocalMsgRepository
import us.zoom.contactscenter.data.MessageFileInfo
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.im.adapter.AttachmentsFooterAdapter
import us.zoom.contactscenter.im.adapter.CCFormListAdapter
import us.zoom.contactscenter.im.adapter.FormFieldCallbacks
import us.zoom.contactscenter.im.view.dialog.SimpleReactionContextMenuDialog
import us.zoom.contactscenter.protos.CCIProtos
import us.zoom.contactscenter.util.ZmFileUtils
import us.zoom.contactscenter.util.ZmStringUtils
import us.zoom.contactscenter.util.snackbar.ZMSnackbarUtils
import us.zoom.contactscenter.viewmodel.im.CCChatViewModel
import us.zoom.contactscenter.viewmodel.im.CCChatViewModelFactory
import us.zoom.contactscenter.viewmodel.im.copyFileFromUri
import us.zoom.contactscenter.viewmodel.im.uploadZVAFormAttachment
import java.util.Calendar

/**
 * The form that a chat form card opened, field by field, with its attachments when the form takes
 * them. Submit posts every field's value; a required field left empty, or an email field showing
 * its input error, shows its alert instead.
 */
class CCFormFragment : IMBaseFragment(), FormFieldCallbacks, AttachmentsFooterAdapter.AttachmentsFooterListener {

    private var _binding: FragmentFormBinding? = null
    private val binding get() = _binding!!
    private lateinit var args: FormFragmentArgs
    /**
     * The factory reads args.entryId when the model is first created, so the model must not be
     * touched before parseArguments sets args.
     */
    private val viewModel: CCChatViewModel by activityViewModels { CCChatViewModelFactory(args.entryId) }
    private val fieldAdapter = CCFormListAdapter(this)
    private lateinit var footerAdapter: AttachmentsFooterAdapter
    private var formItem: MessageItem? = null
    private var form: IMFormInfo? = null
    /**
     * Working copy that every edit replaces by field id and that submit posts; the adapter sees it
     * only when it is submitted again.
     */
    private var fields: MutableList<IMFormField> = mutableListOf()
    /**
     * True from the post until its answer. It blocks a second submit and makes onPostForm ignore
     * answers nobody is waiting for.
     */
    private var posting = false

    private val pickAttachment = registerForActivityResult(ActivityResultContracts.OpenDocument()) { uri ->
        val context = context ?: return@registerForActivityResult
        val item = formItem ?: return@registerForActivityResult
        // A cancelled picker gives a null uri and ends here, as does a file whose info can't be
        // read.
        val info = uri?.let { ZmFileUtils.getFileInfo(context, it) } ?: return@registerForActivityResult
        val form = form ?: return@registerForActivityResult
        lifecycleScope.launch {
            // The upload reads a file path: the picked content is copied to a local file first.
            val path = copyFileFromUri(uri, true) ?: return@launch
            val attachment = MessageFileInfo(fileName = info.displayName, filePath = path, fileSize = info.size)
            // A null zvaToken is sent as an empty string. A card without a server id skips the
            // upload, as does a failed copy above.
            viewModel.uploadZVAFormAttachment(attachment, args.entryId, form.integrationId, form.zvaToken ?: "", item.serverMsgId ?: return@launch)
            showAttachments()
        }
    }

    override fun parseArguments() {
        args = FormFragmentArgs.fromBundle(requireArguments())
        // The card that opened this screen: the latest form of this type that is not posted yet.
        formItem = LocalMsgRepository.instance.getMessages(args.entryId).lastOrNull {
            // Example: with card A posted and cards B and C of the requested type not posted, C is
            // chosen. A selectedFormPosition outside formInfoList matches nothing.
            !it.isFormPosted && it.formInfoList?.getOrNull(it.selectedFormPosition)?.formType == args.formType
        }
        form = formItem?.let { it.formInfoList?.getOrNull(it.selectedFormPosition) }
        // Without a matching card, form is null and fields is empty, so submit returns at once.
        fields = form?.fields.orEmpty().toMutableList()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFormBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewReady() {
        binding.txtTitle.text = form?.name
        binding.panelLoading.visibility = View.GONE
        binding.emailUploadProgress.visibility = View.GONE
        binding.btnSubmit.setText(R.string.zm_chat_submit_form)
        footerAdapter = AttachmentsFooterAdapter(this, if (args.isAttachmentSupport) 1 else 0)
        binding.formList.layoutManager = LinearLayoutManager(requireContext())
        // The ConcatAdapter shows the field rows first and the attachment footer after them.
        binding.formList.adapter = ConcatAdapter(fieldAdapter, footerAdapter)
        fieldAdapter.submitFields(fields)
        showAttachments()
    }

    override fun setupClickListeners() {
        binding.btnClose.setOnClickListener { closeFragment() }
        binding.btnSubmit.setOnClickListener { submit() }
    }

    override fun registerSessionListener() {
        // Pairs with unregisterSessionListener, so the sink stops calling this screen once it is
        // removed.
        CCIMSessionSink.instance.addListener(this)
    }

    override fun unregisterSessionListener() {
        CCIMSessionSink.instance.removeListener(this)
    }

    override fun clearBinding() {
        // After this, binding throws, which is why onPostForm checks _binding first.
        _binding = null
    }

    private fun showAttachments() {
        val item = formItem ?: return
        // Reads the message again from the repository by its server id, so the footer shows the
        // attachments as they stand there now. A card without a server id leaves the footer as it
        // was.
        val attachments = LocalMsgRepository.instance.getByServerMsgId(args.entryId, item.serverMsgId ?: return)
            ?.let { it.formInfoList?.getOrNull(it.selectedFormPosition)?.attachmentFileList }
        footerAdapter.setFileList(attachments, posting)
        footerAdapter.notifyDataSetChanged()
    }

    private fun setValue(field: IMFormField, value: String?, options: List<IMFormFieldOption> = field.options) {
        // Fields are matched by id; an id not in the list is ignored.
        val index = fields.indexOfFirst { it.id == field.id }
        if (index < 0) return
        // Options default to those of the field passed in, not of the stored copy, and hasEdited
        // is set on every change.
        fields[index] = fields[index].copy(value = value, options = options, hasEdited = true)
    }

    /** A field is missing when it is required and has neither a value nor a chosen option. */
    private fun isMissing(field: IMFormField) = (field.isRequired || field.isOptionRequired) &&
        field.value.isNullOrEmpty() && field.options.none { it.isSelected }

    /** The list shows an input error on the required email field while its address isn't valid. */
    private fun hasInputError(field: IMFormField) =
        field.id == IMFormField.FORM_EMAIL_ID && field.isRequired && !ZmStringUtils.isValidEmail(field.value)

    private fun submit() {
        val item = formItem ?: return
        val form = form ?: return
        if (posting) return
        // Only fields shown to the customer can block the post; a hidden required field left empty
        // does not.
        if (fields.any { (isMissing(it) || hasInputError(it)) && it.isVisible && it.isVisibleToCustomer }) {
            // Every field is marked edited and the list is resubmitted, so fields the user never
            // touched show their alerts too; nothing is posted.
            fields = fields.map { it.copy(hasEdited = true) }.toMutableList()
            fieldAdapter.submitFields(fields)
            return
        }
        // All fields go into the post, hidden ones included, and a null value or null server id is
        // sent as an empty string.
        val param = CCIProtos.PostFormParam.newBuilder()
            .setFormId(form.formId)
            .setIntegrationId(form.integrationId)
            .setMsgId(item.serverMsgId ?: "")
            .addAllFields(fields.map { CCIProtos.PostFormField.newBuilder().setId(it.id).setValue(it.value ?: "").build() })
            .build()
        // The loading panel stays up until onPostForm clears it.
        posting = true
        binding.panelLoading.visibility = View.VISIBLE
        // The outcome is delivered later through onPostForm, not returned here.
        CCChatMessagesRepository(args.entryId).postForm(param)
    }

    override fun onPostForm(entryId: String, result: Long, reqId: String) {
        // Answers for other entries are dropped. So are answers that arrive when no post is
        // pending, and answers that arrive after the view is gone.
        if (entryId != args.entryId || !posting || _binding == null) return
        posting = false
        binding.panelLoading.visibility = View.GONE
        // Zero is success: the card is marked posted, so parseArguments will not pick it again,
        // and the screen closes. Any other result keeps the screen open for another try.
        if (result == 0L) {
            formItem?.let { LocalMsgRepository.instance.setFormPosted(entryId, it.itemId, true) }
            findNavController().navigateUp()
        } else {
            ZMSnackbarUtils.make(binding.root, R.string.zm_form_submit_fail, 0).show()
        }
    }

    // ---- field events ----

    override fun onFieldValueChanged(formField: IMFormField, errorMessage: String?) = setValue(formField, errorMessage, formField.options)

    /**
     * Stores the typed text only; the list is not resubmitted for it.
     */
    override fun onFieldTextChanged(formField: IMFormField, text: String?) = setValue(formField, text)

    override fun onFieldInputError(formField: IMFormField, errorMessage: String?) = setValue(formField, errorMessage)

    /** A single-choice field offers its options in a menu; the chosen one becomes the value. */
    override fun onFieldFocused(formField: IMFormField) {
        val context = context ?: return
        val menuAdapter = ContextMenuAdapter<ContextMenuItem>(context)
        // Menu item ids are the option indices, so the tapped position maps straight back into
        // formField.options.
        menuAdapter.setData(formField.options.mapIndexed { index, option -> ContextMenuItem(index, option.name) })
        SimpleReactionContextMenuDialog.newBuilder(context).setTitle(formField.name)
            .setAdapter(menuAdapter) { _, position ->
                val chosen = formField.options.getOrNull(position) ?: return@setAdapter
                // Only the chosen option is marked selected. Example: choosing the second of three
                // options gives false, true, false.
                setValue(formField, chosen.value, formField.options.map { it.copy(isSelected = it == chosen) })
                // A snapshot is passed because setValue changes fields in place, and the adapter
                // was earlier handed fields itself.
                fieldAdapter.submitFields(fields.toList())
            }
            .show(childFragmentManager)
    }

    /** A date field asks for a date; it comes back as yyyy-MM-dd. */
    override fun onFieldValidated(formField: IMFormField, onValidationFinishedCallback: (String) -> Unit) {
        val now = Calendar.getInstance()
        DatePickerDialog(requireContext(), { _, year, month, day ->
            val date = "%04d-%02d-%02d".format(year, month + 1, day)
            setValue(formField, date)
            onValidationFinishedCallback(date)
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH)).show()
    }

    override fun onFieldOptionsLoaded(formField: IMFormField, onOptionsLoadedCallback: (List<IMFormFieldOption>) -> Unit) {
        // Nothing is loaded; the options the field already has are handed back at once.
        onOptionsLoadedCallback(formField.options)
    }

    override fun onFieldValidationRequested(formField: IMFormField, onValidationFinishedCallback: (String) -> Unit) {
        // Answers with the current value, or an empty string when there is none; nothing is
        // checked here.
        onValidationFinishedCallback(formField.value ?: "")
    }

    // ---- attachments ----

    override fun onAddClick() {
        // Any MIME type can be picked, and the result arrives in pickAttachment.
        pickAttachment.launch(arrayOf("*/*"))
    }

    override fun onFileRemove(position: Int, fileInfo: MessageFileInfo) {
        val item = formItem ?: return
        // Without a card or server id nothing happens; otherwise the footer is redrawn from the
        // repository after the update.
        viewModel.updateFormAttachmentPath(args.entryId, item.serverMsgId ?: return, fileInfo.localReqId, fileInfo.filePath)
        showAttachments()
    }

    override fun onFileClick(fileInfo: MessageFileInfo) {
        val item = formItem ?: return
        // Tapping an attachment asks the view model to send it again, then the footer is redrawn.
        viewModel.resendFormAttachmentMessage(args.entryId, item.serverMsgId ?: return, fileInfo)
        showAttachments()
    }
}
