/*
 * Shows the scheduled-callback link from the navigation arguments in a WebView, with a close
 * button and a loading bar. The overridden ContactsBaseFragment hooks wire this up. setupWebView
 * applies the settings and attaches a page client and a chrome client, then loads the link. The
 * page client shows the bar when a page starts and hides it when the page finishes, and the chrome
 * client passes load progress to the bar. The close button and system back both call goBack. The
 * binding lives from onCreateView until onFragmentDestroyView, which destroys the WebView and
 * clears it.
 */
package us.zoom.contactscenter.fragment

import android.graphics.Bitmap
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.activity.addCallback
import androidx.navigation.fragment.navArgs
import databinding.FragmentWebScheduledCallbackBinding

class WebScheduledCallbackFragment : ContactsBaseFragment() {

    private var _binding: FragmentWebScheduledCallbackBinding? = null
    /**
     * This works only between onCreateView and onFragmentDestroyView; outside that window it
     * throws NullPointerException.
     */
    private val binding get() = _binding!!

    companion object {
        private const val TAG = "WebScheduledCallbackFragment"
    }

    /**
     * The arguments are read lazily from the fragment's arguments Bundle on first access, in
     * getUrl.
     */
    private val args: WebScheduledCallbackFragmentArgs by navArgs()

    override fun setupListeners() {
        binding.closeButton.setOnClickListener {
            goBack()
        }
    }


    override fun setupWebView() {
        binding.webView.settings.apply {
            // File access is turned off for loaded pages while JavaScript stays enabled.
            allowFileAccess = false
            allowUniversalAccessFromFileURLs = false
            allowFileAccessFromFileURLs = false
            javaScriptEnabled = true
            setSupportZoom(true)
            loadsImagesAutomatically = true
        }
        // Both clients are attached before loadPage, so the first page's start, progress and
        // finish events already reach the bar.
        binding.webView.webViewClient = object :WebViewClient(){
            override fun onPageFinished(view: WebView, url: String) {
                hideProgressBar()
            }
            override fun onPageStarted(view: WebView, url: String, favicon: Bitmap?) {
                showProgressBar()
            }
        }

        binding.webView.webChromeClient = object :WebChromeClient() {
            override fun onProgressChanged(view: WebView, newProgress: Int) {
                setProgress(newProgress)
            }
        }

        loadPage()

    }

    override fun setupOnBackPressed() {
        // Passing this as the lifecycle owner removes the callback when the fragment is destroyed.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            goBack()
        }
    }

    override fun onFragmentPause() {

    }

    override fun onFragmentResume() {

    }

    override fun onFragmentStop() {

    }

    override fun onFragmentDestroy() {

    }

    override fun onFragmentDestroyView() {
        // Destroying the page stops its load, so no client callback reaches the dropped binding;
        // dropping the binding stops the destroyed view hierarchy from being held.
        binding.webView.destroy()
        _binding = null
    }

    private fun getUrl(): String {
        return args.scheduledLink
    }




    private fun loadPage() {
        binding.webView.loadUrl(getUrl())
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager attaches the returned root itself.
        _binding = FragmentWebScheduledCallbackBinding.inflate(inflater, container, false)

        return binding.root
    }


    private fun showProgressBar() {
        binding.webLoadingProgress.visibility = View.VISIBLE
        // Each new page load starts the bar from zero rather than from the previous page's value.
        binding.webLoadingProgress.progress = 0
    }

    private fun hideProgressBar() {
        binding.webLoadingProgress.visibility = View.GONE
    }

    // Values outside 1..99 reset the bar to zero.
    private fun setProgress(value: Int) {
        // For example, 45 is shown as 45, while 100 on completion drops the bar to 0 just before
        // onPageFinished hides it.
        when (value) {
            in 1..99 -> {
                binding.webLoadingProgress.progress = value
            }
            else -> {
                binding.webLoadingProgress.progress = 0
            }
        }

    }


}
