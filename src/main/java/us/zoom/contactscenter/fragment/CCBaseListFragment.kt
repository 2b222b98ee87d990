/*
 * loadData runs on every onViewCreated, so a screen that returns from the back stack loads again.
 * onViewDestroyed runs before the base clears the view, while the views still exist.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.view.View
import us.zoom.contactscenter.app.BaseFragment

/**
 * Base of a screen that pages through a list: it loads the list once the view is ready, and tells
 * the screen when the view is gone.
 */
abstract class CCBaseListFragment : BaseFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
    }

    override fun onDestroyView() {
        onViewDestroyed()
        super.onDestroyView()
    }

    open fun loadData() {}
    open fun onViewDestroyed() {}
}
