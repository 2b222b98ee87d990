package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.view.View
import us.zoom.contactscenter.app.BaseFragment

/**
 * Base of a screen that pages through a list: it reads its arguments in onCreate, loads the list
 * once the view exists, and tells the screen of its lifecycle until the view goes.
 */
abstract class CCBaseListFragment : BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        parseArguments()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewReady()
        loadData()
    }

    override fun onStart() {
        super.onStart()
        onFragmentStart()
    }

    override fun onResume() {
        super.onResume()
        onFragmentResume()
    }

    override fun onPause() {
        onFragmentPause()
        super.onPause()
    }

    override fun onDestroyView() {
        onViewDestroyed()
        super.onDestroyView()
    }

    open fun parseArguments() {}
    open fun onViewReady() {}
    open fun loadData() {}
    open fun onFragmentStart() {}
    open fun onFragmentResume() {}
    open fun onFragmentPause() {}
    open fun onViewDestroyed() {}
}
