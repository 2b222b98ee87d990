/*
 * Turns the fragment lifecycle into four optional hooks for subclasses. Once the view exists, web
 * view setup runs before back handling. Each destroy hook runs before the superclass's own
 * teardown, while the view and the fragment are still in place.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.view.View
import us.zoom.contactscenter.app.BaseFragment

/**
 * Base of a scheduled-callback page that shows web content: once the view exists it sets up the
 * web view and the back handling, and it tells the page when its view and itself are destroyed.
 */
abstract class ContactsBaseFragment : BaseFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupWebView()
        setupOnBackPressed()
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
    open fun onFragmentDestroyView() {}
    open fun onFragmentDestroy() {}
}
