/*
 * Subclasses override only the no-op hooks they need. The lifecycle overrides fix when each hook
 * runs, and dismissFragment chooses how to close from how the fragment was shown.
 */
package us.zoom.contactscenter.app

import android.os.Bundle
import android.view.View
import androidx.fragment.app.DialogFragment
import androidx.navigation.fragment.NavHostFragment

/**
 * Base of the SDK's fragments. A DialogFragment, so that a subclass may also be shown as a dialog;
 * added to a container it is a plain fragment. It calls the set-up hooks that its subclasses
 * override in a fixed order: the argument hooks in onCreate; the view, view-model, live-data,
 * listener and data hooks once the view exists, then the listeners are registered; the lifecycle
 * hooks from onStart to onStop; and, when the view goes, the listeners are unregistered before the
 * views and the binding are released.
 */
abstract class BaseFragment : DialogFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs after super.onCreate, so the argument hooks see a created fragment whose arguments
        // were set before it was added.
        initArguments()
        readArguments()
        parseArguments()
        initArgs()
        initExtras()
        initTheme()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The view hooks come before the view-model and observer hooks, so observers write to
        // views that already exist. registerListeners runs last, once views and data are in place.
        initTitleBar()
        initView()
        initViews()
        initViewModel()
        initLiveData()
        observeLiveData()
        observeViewModel()
        initObservers()
        initListener()
        initListeners()
        setupListeners()
        initEvent()
        initEvents()
        initData()
        onReady()
        onViewReady()
        registerListeners()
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
        // The pause and stop hooks run before super, while the fragment is still resumed or
        // started.
        onFragmentPause()
        super.onPause()
    }

    override fun onStop() {
        onFragmentStop()
        super.onStop()
    }

    override fun onDestroyView() {
        // Listeners are unregistered first, so none fires on a view or binding that the later
        // steps release; super runs last.
        unregisterListeners()
        releaseViews()
        onReleaseView()
        onResetState()
        releaseBinding()
        clearBinding()
        super.onDestroyView()
    }

    /**
     * Every hook defaults to doing nothing, so an override need not call super. Their order comes
     * only from the lifecycle methods above.
     */
    open fun initArguments() {}
    open fun readArguments() {}
    open fun parseArguments() {}
    open fun initArgs() {}
    open fun initExtras() {}
    open fun initTheme() {}
    open fun initTitleBar() {}
    open fun initView() {}
    open fun initViews() {}
    open fun initViewModel() {}
    open fun initLiveData() {}
    open fun observeLiveData() {}
    open fun observeViewModel() {}
    open fun initObservers() {}
    open fun initListener() {}
    open fun initListeners() {}
    open fun setupListeners() {}
    open fun initEvent() {}
    open fun initEvents() {}
    open fun initData() {}
    open fun onReady() {}
    open fun onViewReady() {}
    open fun registerListeners() {}
    open fun onFragmentStart() {}
    open fun onFragmentResume() {}
    open fun onFragmentPause() {}
    open fun onFragmentStop() {}
    open fun unregisterListeners() {}
    open fun releaseViews() {}
    open fun onReleaseView() {}
    open fun onResetState() {}
    open fun releaseBinding() {}
    open fun clearBinding() {}

    /** Media events of the banner screens; the screens that play media override them. */
    open fun onShowBanner() {}
    open fun onHideBanner() {}
    open fun onSlidesLoaded() {}
    open fun onPlaybackEnded() {}

    /** Goes back one screen; on the first screen the activity closes. */
    fun goBack() = dismissFragment()

    /**
     * Closes this fragment the way it was shown: as a dialog, as a destination of a nav graph, from
     * the back stack, or, when it is the activity's only content, with the activity.
     */
    fun dismissFragment() {
        // showsDialog is true when the fragment was shown with show. When it was added to a
        // container, it is false and this branch is skipped.
        if (showsDialog) {
            dismiss()
            return
        }
        // findNavController throws when the fragment is not under a NavHostFragment, and
        // runCatching turns that into null.
        val navController = runCatching { NavHostFragment.findNavController(this) }.getOrNull()
        // popBackStack returns false when nothing can be popped, for example at the start
        // destination, and the fragment manager is tried next.
        if (navController?.popBackStack() == true) return
        if (parentFragmentManager.backStackEntryCount > 0) {
            parentFragmentManager.popBackStack()
        } else {
            // With an empty back stack the activity closes. A detached fragment has no activity,
            // so nothing happens.
            activity?.finish()
        }
    }
}
