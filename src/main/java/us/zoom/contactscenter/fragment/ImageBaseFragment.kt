/*
 * Fixes the order of a one-image screen's setup: listeners are attached before reload() runs, so
 * anything the first load triggers finds them in place. Both hooks do nothing by default.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.view.View
import us.zoom.contactscenter.app.BaseFragment

/**
 * Base of a screen that shows one image: once the view exists and its listeners are set, it loads
 * the image with reload().
 */
abstract class ImageBaseFragment : BaseFragment() {

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setListeners()
        reload()
    }

    open fun setListeners() {}

    /** Loads the image again. */
    open fun reload() {}
}
