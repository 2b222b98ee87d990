package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.view.View
import us.zoom.contactscenter.app.BaseFragment

/**
 * Base of a screen that shows one image: it reads its arguments in onCreate and, once the view
 * exists and its listeners are set, loads the image with reload().
 */
abstract class ImageBaseFragment : BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parseArguments()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObservers()
        setListeners()
        reload()
    }

    override fun onDestroyView() {
        releaseBinding()
        super.onDestroyView()
    }

    open fun parseArguments() {}
    open fun initObservers() {}
    open fun setListeners() {}
    open fun releaseBinding() {}

    /** Loads the image again. */
    open fun reload() {}
}
