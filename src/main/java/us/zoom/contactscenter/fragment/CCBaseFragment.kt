/*
 * Splits the fragment lifecycle into empty hooks, and subclasses override only the ones they need.
 * After the view exists, view hooks run before the click and listener setup, data loading and
 * layout refresh follow, and the add-listener hooks come last. Teardown hooks run before the base
 * destroys the view. navigateTo and navigateBack are shorthands for navigate and goBack.
 */
package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import us.zoom.contactscenter.app.BaseFragment

/**
 * Base of the image viewer page and of the scheduled-callback steps. On top of BaseFragment's
 * hooks it calls: onReadArguments in onCreate; the step's view, click and data hooks, then its
 * listener hooks, once the view exists; the UI hooks on resume and pause; and the listener and
 * release hooks when the view goes.
 */
abstract class CCBaseFragment : BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onReadArguments()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onInitViews()
        initViewState()
        initToolbar()
        initStepText()
        initClickListener()
        initClickListeners()
        setupClickListeners()
        onSetupListeners()
        onInitData()
        refreshLayout()
        addListener()
        addListeners()
    }

    override fun onResume() {
        super.onResume()
        onResumeUi()
    }

    override fun onPause() {
        // The UI hook runs before the base pause, while the fragment still counts as resumed.
        onPauseUi()
        super.onPause()
    }

    override fun onDestroyView() {
        // Teardown runs before the base destroys the view, so the hooks can still reach their
        // views.
        removeListener()
        removeListeners()
        unregisterCallbacks()
        onRelease()
        super.onDestroyView()
    }

    open fun onReadArguments() {}
    open fun onInitViews() {}
    open fun initViewState() {}
    open fun initToolbar() {}
    open fun initStepText() {}
    open fun initClickListener() {}
    open fun initClickListeners() {}
    open fun setupClickListeners() {}
    open fun onSetupListeners() {}
    open fun onInitData() {}
    open fun refreshLayout() {}
    open fun addListener() {}
    open fun addListeners() {}
    open fun onResumeUi() {}
    open fun onPauseUi() {}
    open fun removeListener() {}
    open fun removeListeners() {}
    open fun unregisterCallbacks() {}
    open fun onRelease() {}

    /** Reloads what the page shows; pages that can reload override it. */
    open fun refresh() {}

    /** Clears what the user entered; steps with input override it. */
    open fun onClear() {}

    /** Navigates only when the current destination knows the action. */
    fun navigate(directions: NavDirections) {
        val navController = NavHostFragment.findNavController(this)
        // NavController.navigate throws for an action the current destination does not have, for
        // example when a second tap arrives after the first one has already left; such calls are
        // dropped.
        if (navController.currentDestination?.getAction(directions.actionId) != null) {
            navController.navigate(directions)
        }
    }

    fun navigateTo(directions: NavDirections) = navigate(directions)

    fun navigateBack() = goBack()
}
