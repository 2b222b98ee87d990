package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.view.View
import androidx.navigation.fragment.NavHostFragment
import us.zoom.contactscenter.app.BaseFragment

/**
 * Base of a scheduled-callback page that shows web content: once the view exists it sets up the
 * web view and the back handling, and it tells the page of its lifecycle.
 */
abstract class ContactsBaseFragment : BaseFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
        setupOnBackPressed()
    }

    override fun onResume() {
        super.onResume()
        onFragmentResume()
    }

    override fun onPause() {
        onFragmentPause()
        super.onPause()
    }

    override fun onStop() {
        onFragmentStop()
        super.onStop()
    }

    override fun onDestroyView() {
        onFragmentDestroyView()
        super.onDestroyView()
    }

    override fun onDestroy() {
        onFragmentDestroy()
        super.onDestroy()
    }

    open fun setupWebView() {}
    open fun setupOnBackPressed() {}
    open fun onFragmentResume() {}
    open fun onFragmentPause() {}
    open fun onFragmentStop() {}
    open fun onFragmentDestroyView() {}
    open fun onFragmentDestroy() {}

    /** Goes back one page; on the first page the activity closes. */
    fun goBack() {
        if (!NavHostFragment.findNavController(this).popBackStack()) {
            activity?.finish()
        }
    }
}
