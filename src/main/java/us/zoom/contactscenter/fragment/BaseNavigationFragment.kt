package us.zoom.contactscenter.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import androidx.navigation.fragment.findNavController
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.app.BaseFragment

abstract class BaseNavigationFragment : BaseFragment() {
    // Navigates only when the current destination knows the action; returns null otherwise.
    fun navigate(destination: NavDirections) = findNavController().run {
        currentDestination?.getAction(destination.actionId)?.run {
            navigate(destination)
        }
    }

    /**
     * Same guard as navigate(destination), with navOptions passed through. It returns null when
     * the current destination lacks the action.
     */
    fun navigate(destination: NavDirections, navOptions: NavOptions?) = findNavController().run {
        currentDestination?.getAction(destination.actionId)?.run {
            navigate(destination, navOptions)
        }
    }

    /**
     * Pops one entry. When nothing is left to pop, it calls onNoBackStack before finishing the
     * activity, then clears the in-video flag if it is set.
     */
    fun popBackStackOrFinish() {
        findNavController().run {
            if (!popBackStack()) {
                onNoBackStack()
                activity?.finish()
                if (ZoomCCInterface.isInVideo) {
                    ZoomCCInterface.setIsInVideo(false)
                }
            }
        }

    }

    abstract fun releaseBeforeDestroy()

    abstract fun releaseAfterDestroy()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        return super.onCreateView(inflater, container, savedInstanceState)
    }

    /**
     * releaseBeforeDestroy runs while the view still exists. releaseAfterDestroy runs only after
     * super.onDestroyView has finished.
     */
    override fun onDestroyView() {
        releaseBeforeDestroy()
        super.onDestroyView()
        releaseAfterDestroy()
    }

    abstract override fun initViews()

    abstract override fun initViewModel()

    abstract override fun setupListeners()

    abstract fun initMenu()

    abstract fun loadData()

    /**
     * Subclasses rely on this order: views exist before the view model is set up (BaseFragment
     * calls initViews, initViewModel and setupListeners in that order), listeners are attached
     * before loadData, and initMenu runs last.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        loadData()
        initMenu()
    }

    abstract fun onNoBackStack()
}
