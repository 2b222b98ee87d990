/*
 * Finds the newest survey link among a chat entry's stored messages and shows that page. The entry
 * id comes from the navigation arguments, and initViews loads the page into a WebView that has
 * JavaScript enabled.
 */
package us.zoom.contactscenter.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebViewClient
import databinding.FragmentChatSurveyBinding
import us.zoom.contactscenter.R
import us.zoom.contactscenter.app.BaseFragment
import us.zoom.contactscenter.data.ICCIMQuickReplyButtonMediaType
import us.zoom.contactscenter.data.LocalMsgRepository

/**
 * The survey after a chat: the page of the entry's latest survey button, shown in place. Back
 * leaves the chat.
 */
class CCChatSurveyFragment : BaseFragment() {

    private var _binding: FragmentChatSurveyBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; reading it outside that window throws,
     * because _binding is then null.
     */
    private val binding get() = _binding!!
    private lateinit var entryId: String

    override fun initArguments() {
        // surveyUrl reads entryId, so this must have run before initViews; reading an unset
        // lateinit throws.
        entryId = CCChatSurveyFragmentArgs.fromBundle(requireArguments()).entryId
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentChatSurveyBinding.inflate(inflater, container, false)
        return binding.root
    }

    @SuppressLint("SetJavaScriptEnabled")
    override fun initViews() {
        binding.toolbar.title = getString(R.string.zm_chat_survey_title)
        binding.toolbar.setNavigationOnClickListener { activity?.finish() }
        binding.contentWebView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps links opening inside this WebView instead of passing them to
        // another app.
        binding.contentWebView.webViewClient = WebViewClient()
        surveyUrl()?.let { binding.contentWebView.loadUrl(it) }
    }

    /** The link of the last survey button that the chat received, if any. */
    private fun surveyUrl(): String? = LocalMsgRepository.instance.getMessages(entryId)
        .flatMap { it.quickReplyMediaList.orEmpty() }
        .lastOrNull {
            // Buttons from all messages are flattened in message order, so with two survey buttons
            // the later one wins. A survey button with a null or empty URL is passed over in
            // favour of an earlier valid one, and with none at all the WebView stays empty.
            it.quickReplyButtonMediaType == ICCIMQuickReplyButtonMediaType.ICCIMQuickReplyButtonMediaTypeSurvey &&
                !it.buttonDataUrl.isNullOrEmpty()
        }?.buttonDataUrl

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
