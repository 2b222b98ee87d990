/*
 * Hosts the navigation graph for a chat or video engagement, driven by the CCSDKInitParams passed
 * in the launch intent. onCreate reads those params and finishes when they or their entryId are
 * missing. Otherwise it inflates nav_main, starts at CCChatFragment in CHAT mode or
 * CCLoadingFragment in any other mode, and hands the params to that start screen. onNewIntent
 * handles rejoin requests: during an active Zoom Video SDK session it gives the params to
 * SdkInitParamsViewModel, otherwise it navigates through the rejoin action. Picture-in-picture
 * changes go to InPipViewModel, and onDestroy clears the entry's stored messages and resets
 * MediaLoader after a VIDEO session.
 */
package us.zoom.contactscenter.activity

import android.content.Intent
import android.content.res.Configuration
import android.os.Bundle
import androidx.activity.viewModels
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment

import torbevan.ToastUtil

import us.zoom.contactscenter.CCSDKInitParams
import us.zoom.contactscenter.MainNavDirections
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.data.LocalMsgRepository
import us.zoom.contactscenter.data.Mode
import us.zoom.contactscenter.photopicker.media.MediaLoader
import us.zoom.contactscenter.viewmodel.video.InPipViewModel
import us.zoom.contactscenter.viewmodel.video.SdkInitParamsViewModel
import us.zoom.sdk.ZoomVideoSDK

class CCMainActivity: CCBaseActivity() {

    companion object {
        const val TAG = "CCMainActivity"

        /**
         * Key for both the intent extra and the navigation argument that carry the
         * CCSDKInitParams.
         */
        const val INIT_PARAMS = "initParams"
    }

    private lateinit var navController: NavController

    /**
     * Set in onCreate and stays null when the extra is absent or not a CCSDKInitParams; the
     * activity then finishes.
     */
    @JvmField
    var initParams: CCSDKInitParams? = null

    /**
     * Scoped to this activity; onNewIntent feeds rejoin params into it while a session is running.
     */
    private val sessionViewModel by viewModels<SdkInitParamsViewModel>()

    private val videoViewModel by viewModels<InPipViewModel>()

    /**task id recorded in onStart*/
    @JvmField
    var currentTaskId: Int = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_cc_main)
        initParams = intent.getSerializableExtra(INIT_PARAMS) as? CCSDKInitParams
        if (initParams == null) {
            finish()
        } else {
            if (initParams?.entryId.isNullOrEmpty()) {
                // 必须传入 entryId
                ToastUtil.showResourceToast(
                    this,
                    R.string.toast_entry_id_should_not_be_null,
                    1
                )
                // The return skips graph setup and setupActivity, unlike the null-params branch,
                // which still falls through to setupActivity(0).
                finish()
                return
            }


            // Given to setGraph, so the start screen receives the params as its arguments under
            // INIT_PARAMS.
            val bundle = bundleOf(
                INIT_PARAMS to initParams
            )

            val navhost =
                supportFragmentManager.findFragmentById(R.id.nav_host_fragment_container) as? NavHostFragment
            // Without this NavHostFragment in the layout, no graph is set and the activity
            // finishes.
            if (navhost == null) {
                finish()
            } else {
                navController = navhost.navController
                val navInflater = navController.navInflater
                // The graph is inflated in code so that the start screen can depend on mode before
                // setGraph runs.
                val navGraph = navInflater.inflate(R.navigation.nav_main)

                if (initParams?.mode == Mode.CHAT) { // 如果是聊天模式，则正常展示
                    navGraph.setStartDestination(R.id.CCChatFragment)
                } else {
                    // Any mode other than CHAT is treated as video, so the global in-video flag is
                    // set before the loading screen starts.
                    ZoomCCInterface.setIsInVideo(true)
                    navGraph.setStartDestination(R.id.CCLoadingFragment)
                }
                navController.setGraph(navGraph, bundle)
            }
        }

        // Also reached after finish() in the null-params and missing-host branches, because those
        // branches do not return.
        setupActivity(0)
    }

    override fun onDestroy() {
        super.onDestroy()
        val params = initParams ?: return
        // Only VIDEO sessions drop the entry's messages and reset MediaLoader; chat state is kept.
        if (params.mode == Mode.VIDEO) {
            LocalMsgRepository.instance.clearMessages(params.entryId)
            MediaLoader.reset()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        intent ?: return
        
        // A null intent, or one without CCSDKInitParams, is ignored.
        val initParams = intent.getSerializableExtra(INIT_PARAMS) as? CCSDKInitParams ?: return
        if (initParams.rejoinParams.isEmpty()) return
        // While the SDK reports an active session, nothing navigates and the new params only go to
        // the view model.
        if (ZoomVideoSDK.getInstance().isInSession) {
            sessionViewModel.setInitParams(initParams)
            return
        }
        // Found through the host view instead of the lateinit field that onCreate sets.
        val navController = findNavController(R.id.nav_host_fragment_container)
        val action =
            MainNavDirections.actionRejoin(initParams)
        navController.navigate(action)
    }

    override fun onSupportNavigateUp(): Boolean {
        return navController.navigateUp()
    }

    /**
     * 画中画模式变化回调
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode)
        // Both overloads push the same flag, so the view model is updated whichever one the
        // platform calls.
        videoViewModel.setInPip(isInPictureInPictureMode)
    }

    override fun onStart() {
        super.onStart()
        // Recorded on each start, so it holds the task the activity last became visible in.
        currentTaskId = taskId
    }

    /**
     * 画中画模式变化回调
     */
    override fun onPictureInPictureModeChanged(isInPictureInPictureMode: Boolean, newConfig: Configuration) {
        super.onPictureInPictureModeChanged(isInPictureInPictureMode, newConfig)
        videoViewModel.setInPip(isInPictureInPictureMode)
    }
}
