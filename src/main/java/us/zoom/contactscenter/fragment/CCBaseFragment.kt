package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.view.View
import androidx.navigation.NavDirections
import androidx.navigation.fragment.NavHostFragment
import us.zoom.contactscenter.app.BaseFragment

/**
 * Base of the image viewer page and of the scheduled-callback steps. On top of BaseFragment's
 * hooks it calls: the argument hooks in onCreate; the view, click and data hooks, then the
 * listener hooks, once the view exists; the lifecycle hooks from onStart to onStop; and the
 * listener and binding release hooks when the view goes.
 */
abstract class CCBaseFragment : BaseFragment() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onReadArguments()
        initArgs()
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
        registerListeners()
    }

    override fun onStart() {
        super.onStart()
        onFragmentStart()
    }

    override fun onResume() {
        super.onResume()
        onFragmentResume()
        onResumeUi()
    }

    override fun onPause() {
        onFragmentPause()
        onPauseUi()
        super.onPause()
    }

    override fun onStop() {
        onFragmentStop()
        super.onStop()
    }

    override fun onDestroyView() {
        removeListener()
        removeListeners()
        unregisterListeners()
        unregisterCallbacks()
        releaseBinding()
        clearBinding()
        onRelease()
        super.onDestroyView()
    }

    open fun onReadArguments() {}
    open fun initArgs() {}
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
    open fun registerListeners() {}
    open fun onFragmentStart() {}
    open fun onFragmentResume() {}
    open fun onResumeUi() {}
    open fun onFragmentPause() {}
    open fun onPauseUi() {}
    open fun onFragmentStop() {}
    open fun removeListener() {}
    open fun removeListeners() {}
    open fun unregisterListeners() {}
    open fun unregisterCallbacks() {}
    open fun releaseBinding() {}
    open fun clearBinding() {}
    open fun onRelease() {}

    /** Reloads what the page shows; pages that can reload override it. */
    open fun refresh() {}

    /** Clears what the user entered; steps with input override it. */
    open fun onClear() {}

    /** Navigates only when the current destination knows the action. */
    fun navigate(directions: NavDirections) {
        val navController = NavHostFragment.findNavController(this)
        if (navController.currentDestination?.getAction(directions.actionId) != null) {
            navController.navigate(directions)
        }
    }

    fun navigateTo(directions: NavDirections) = navigate(directions)

    /** Goes back one step; on the first step the activity closes. */
    fun goBack() {
        if (!NavHostFragment.findNavController(this).popBackStack()) {
            activity?.finish()
        }
    }

    fun navigateBack() = goBack()
}
