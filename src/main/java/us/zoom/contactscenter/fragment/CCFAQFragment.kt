/*
 * Renders the FAQ content held by the activity-scoped CCFAQViewModel. initLiveData observes it
 * while the view exists, and each non-null value fills the title, an HTML WebView and an optional
 * read-more button.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import databinding.FragmentFaqBinding
import us.zoom.contactscenter.CCIMFAQContent
import us.zoom.contactscenter.R
import us.zoom.contactscenter.app.BaseFragment
import us.zoom.contactscenter.util.ZmUIUtils
import us.zoom.contactscenter.viewmodel.im.CCFAQViewModel

/**
 * The FAQ article that a chat FAQ card opened: its title and its text, with a link to the full
 * article when it has one.
 */
class CCFAQFragment : BaseFragment() {

    private var _binding: FragmentFaqBinding? = null
    private val binding get() = _binding!!
    /**
     * Scoped to the activity, so content stored there by another screen of the same activity shows
     * here.
     */
    private val faqViewModel: CCFAQViewModel by activityViewModels()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = FragmentFaqBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun initViews() {
        binding.btnBack.setOnClickListener { findNavController().navigateUp() }
        binding.btnReadMore.setText(R.string.zm_chat_read_full_article)
    }

    override fun initLiveData() {
        // Null content is skipped, so the last shown content stays. viewLifecycleOwner stops
        // updates once the view is destroyed.
        faqViewModel.getContent().observe(viewLifecycleOwner) { it?.let(::showContent) }
    }

    private fun showContent(content: CCIMFAQContent) {
        binding.txtTitle.text = content.title
        // The text is loaded as HTML with no base URL; null content gives an empty page.
        binding.contentWebView.loadDataWithBaseURL(null, content.content ?: "", "text/html", "utf-8", null)
        val url = content.url
        // Hidden when there is no url, so the click handler below is reached only with a non-empty
        // one.
        binding.btnReadMore.visibility = if (url.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.btnReadMore.setOnClickListener { ZmUIUtils.openUrl(context, url) }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }
}
