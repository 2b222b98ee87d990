/*
 * Navigation directions for the rejoin action. actionRejoin wraps the params, and navigation reads
 * actionId and arguments from the result.
 */
package us.zoom.contactscenter

import android.os.Bundle
import androidx.navigation.NavDirections

/**
 * Directions of nav_main's own actions that no single destination owns.
 */
class MainNavDirections private constructor() {
    /**
     * Starts the video flow over from the loading screen with the rejoin params, clearing the
     * graph's back stack.
     */
    data class ActionRejoin(val initParams: CCSDKInitParams) : NavDirections {
        override val actionId: Int
            get() = R.id.action_global_rejoin

        override val arguments: Bundle
            get() = Bundle().apply { putSerializable("initParams", initParams) }
    }

    companion object {
        fun actionRejoin(initParams: CCSDKInitParams): NavDirections = ActionRejoin(initParams)
    }
}
