/*
 * Runs the camera preview shown before a contact-center video engagement. Here the customer sees
 * their own video, chooses to continue with video on or off, toggles mirroring or a blurred
 * background, or closes and ends the video. initViews wires the clicks and, when the SDK session
 * already has the user's video on, posts setupCamera after 500 ms. observeLiveData copies join
 * info into mirrorVideoEnabled and the settings button's visibility. The settings button builds a
 * menu whose item ids 0 to 3 are sent to handleMenuItem. The view accessors only work while
 * binding is set, between onCreateView and onDestroyBinding.
 */
package us.zoom.contactscenter.fragment

import android.content.pm.ActivityInfo
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.activity.addCallback
import androidx.appcompat.widget.AppCompatButton
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import databinding.FragmentVideoPreviewBinding
import galrelia.ContextMenuAdapter
import galrelia.ContextMenuItem
import us.zoom.contactscenter.CCVideoEngagementEnd
import us.zoom.contactscenter.CCVideoSink
import us.zoom.contactscenter.R
import us.zoom.contactscenter.VideoPreviewSettings
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.api.impl.CCVideoMgrImpl
import us.zoom.contactscenter.im.view.dialog.BaseReactionContextMenuDialog
import us.zoom.contactscenter.im.view.dialog.SimpleReactionContextMenuDialog
import us.zoom.contactscenter.util.DeviceUtils
import us.zoom.contactscenter.video.view.CCSmallVideoView
import us.zoom.sdk.ZoomVideoSDK
import us.zoom.sdk.ZoomVideoSDKVideoView
import us.zoom.sdk.ZoomVideoSDKVirtualBackgroundDataType

class CCVideoPreviewFragment : CCVideoBaseFragment() {
    /**
     * Set in onCreateView and cleared in onDestroyBinding; any accessor below throws while it is
     * null.
     */
    private var binding: FragmentVideoPreviewBinding? = null
    /**
     * Main-thread handler for the delayed camera setup; its pending callbacks are removed in
     * onDestroyView.
     */
    private val handler = Handler(Looper.getMainLooper())
    private var videoView: ZoomVideoSDKVideoView? = null
    /**
     * Read from the video service in setupCamera; false when the service is not a CCVideoMgrImpl.
     */
    private var useBackwardFacingCamera = false
    /**
     * Copied from each join-info emission; gates the mirror menu item and helps decide whether the
     * settings button shows.
     */
    private var mirrorVideoEnabled = false
    private var videoPreviewEnabled = true
    /**
     * Starts true and is refreshed from the SDK only when the menu is built with mirroring
     * enabled; startVideoPreview passes on whatever value it holds at that moment.
     */
    private var myVideoMirrored = true

    private fun withVideoButton(): AppCompatButton =
        requireBinding().withVideoButton

    private fun withoutVideoButton(): AppCompatButton =
        requireBinding().withoutVideoButton

    private fun settingButton(): AppCompatImageView =
        requireBinding().settingButton

    private val previewLabel get(): AppCompatTextView = requireBinding().previewLabel

    private val closeButton get(): ImageView = requireBinding().closeButton

    private val previewLayout get(): CCSmallVideoView = requireBinding().previewLayout

    /**
     * The !! throws NullPointerException if called before onCreateView or after onDestroyBinding.
     */
    private fun requireBinding(): FragmentVideoPreviewBinding {
        return binding!!
    }

    /**
     * Switches to the back camera and turns mirroring off only when a video device exists and the
     * service asks for the back camera by default. It then restarts the preview so the view shows
     * the camera now in use.
     */
    private fun setupCamera() {
        previewLayout.restartPreview()
        val service = ZoomCCInterface.findZoomCCService(entryId)
        val videoMgr = if (service is CCVideoMgrImpl) service else null
        useBackwardFacingCamera = if (videoMgr != null) videoMgr.getUseBackwardFacingCameraByDefault() else false

        val session = currentSession()
        if (session != null) {
            val mySelf = session.mySelf
            if (mySelf != null && mySelf.videoCanvas.videoStatus.isHasVideoDevice && useBackwardFacingCamera) {
                ZoomVideoSDK.getInstance().videoHelper.switchCamera()
                ZoomVideoSDK.getInstance().videoHelper.mirrorMyVideo(false)
            }
        }

        refreshVideoState()
    }

    // The preview is drawn again from the camera now in use.
    private fun refreshVideoState() {
        previewLayout.restartPreview()
    }

    private fun isVirtualBackgroundSupported(): Boolean {
        return ZoomVideoSDK.getInstance().virtualBackgroundHelper.isSupportVirtualBackground
    }

    /**
     * Apply blur background
     */
    private fun applyBlurBackground() {
        // Apply blur background
        if (!ZoomVideoSDK.getInstance().virtualBackgroundHelper.virtualBackgroundItemList.isNullOrEmpty()) {
            // Selects the first Blur item in the list; if there is none, the background is left as
            // it is.
            for (item in ZoomVideoSDK.getInstance().virtualBackgroundHelper.virtualBackgroundItemList) {
                if (item.type == ZoomVideoSDKVirtualBackgroundDataType.ZoomVideoSDKVirtualBackgroundDataType_Blur) {
                    ZoomVideoSDK.getInstance().virtualBackgroundHelper.setVirtualBackgroundItem(item)
                    break
                }
            }
        }
    }

    /**
     * Check if blur background is already selected
     */
    private fun isBlurBackgroundSelected(): Boolean {
        // A null selection counts as not blurred, so the menu then offers blur (id 2).
        val selectedItem = ZoomVideoSDK.getInstance().virtualBackgroundHelper.selectedVirtualBackgroundItem
        return selectedItem?.type == ZoomVideoSDKVirtualBackgroundDataType.ZoomVideoSDKVirtualBackgroundDataType_Blur
    }

    /**
     * Show more actions popup
     */
    private fun showMoreActions() {
        // Without an attached context no menu is shown.
        val context = this.context ?: return
        val items = mutableListOf<ContextMenuItem>()

        // Mirror video option
        if (mirrorVideoEnabled) {
            // Re-read from the SDK each time, so the offered item matches the current state:
            // mirrored gives id 0 (turn off), otherwise id 1 (turn on).
            myVideoMirrored = ZoomVideoSDK.getInstance().videoHelper.isMyVideoMirrored
            val mirrorItem = if (myVideoMirrored) {
                ContextMenuItem(0, getString(R.string.zm_menu_label_mirror_video))
            } else {
                ContextMenuItem(1, getString(R.string.zm_menu_label_disable_mirror_video))
            }
            items.add(mirrorItem)
        }

        // Virtual background effects
        if (isVirtualBackgroundSupported()) {
            // Same toggle pattern: blur not selected gives id 2, blur selected gives id 3.
            val blurItem = if (!isBlurBackgroundSelected()) {
                ContextMenuItem(2, getString(R.string.zm_menu_label_blur_background))
            } else {
                ContextMenuItem(3, getString(R.string.zm_menu_label_unblur_background))
            }
            items.add(blurItem)
        }

        val itemAdapter = ContextMenuAdapter<ContextMenuItem>(context).apply {
            setData(items)
        }

        // The listener keeps the adapter so it can map a clicked position back to its menu item.
        val dialog = SimpleReactionContextMenuDialog.Builder(context)
            .setAdapter(itemAdapter, MoreMenuListener(itemAdapter, this))
            .build()

        // Shown through childFragmentManager, so the dialog belongs to this fragment.
        dialog.showDialog(childFragmentManager)
    }

    private class MoreMenuListener(
        private val adapter: ContextMenuAdapter<ContextMenuItem>,
        private val fragment: CCVideoPreviewFragment
    ) : BaseReactionContextMenuDialog.OnItemClickListener {

        override fun onItemClick(view: View, which: Int) {
            // A position with no item is ignored.
            val item = adapter.getItem(which) ?: return
            fragment.handleMenuItem(item)
        }
    }

    /**
     * The ids must match those assigned in showMoreActions; any other id does nothing.
     */
    private fun handleMenuItem(item: ContextMenuItem) {
        when (item.id) {
            2 -> { // Blur background
                applyBlurBackground()
            }

            3 -> { // Unblur background
                clearVirtualBackground()
            }

            0 -> { // Disable mirror video
                mirrorVideoOff()
            }

            1 -> { // Mirror video
                mirrorVideoOn()
            }
        }
    }

    private fun mirrorVideoOff() {
        ZoomVideoSDK.getInstance().videoHelper.mirrorMyVideo(false)
    }

    private fun mirrorVideoOn() {
        ZoomVideoSDK.getInstance().videoHelper.mirrorMyVideo(true)
    }

    // Clear virtual background
    private fun clearVirtualBackground() {
        // Selects the item of type None; if the list is empty or has no such item, the background
        // is unchanged.
        val virtualBackgroundItems = ZoomVideoSDK.getInstance().virtualBackgroundHelper.virtualBackgroundItemList
        if(!virtualBackgroundItems.isNullOrEmpty()){
            for ( item in ZoomVideoSDK.getInstance().virtualBackgroundHelper.virtualBackgroundItemList ) {
                if ( item.type == ZoomVideoSDKVirtualBackgroundDataType.ZoomVideoSDKVirtualBackgroundDataType_None ) {
                    ZoomVideoSDK.getInstance().virtualBackgroundHelper.setVirtualBackgroundItem(item)
                    break
                }
            }
        }
    }

    private fun startVideoPreview(videoOn: Boolean) {
        // The choice and the mirror flag go to the view model before navigating, together with the
        // current entryId.
        viewModel().updateSettings(VideoPreviewSettings(videoOn, myVideoMirrored))
        navigate(CCVideoPreviewFragmentDirections.toVideoPreviewAction(entryId))
    }

    private fun endVideo() {
        ZoomCCInterface.zoomCCVideoService.endVideo()
    }

    // ------------------------------------------------------------------
    // Fragment setup
    // ------------------------------------------------------------------
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Registered with this fragment as lifecycle owner, so Back behaves like the close button
        // only while the fragment is active.
        activity?.onBackPressedDispatcher?.addCallback(this) {
            endVideo()
            dismissPreview()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        super.onCreateView(inflater, container, savedInstanceState)
        // attachToParent is false because the fragment framework adds the returned root to the
        // container.
        binding = FragmentVideoPreviewBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onDestroyBinding() {
        binding = null
    }

    override fun readArguments() {
        arguments?.let {
            // entryId comes from the navigation arguments; without arguments it is left unchanged.
            val args = CCVideoPreviewFragmentArgs.fromBundle(it)
            setEntryId(args.entryId)
        }
    }

    override fun observeLiveData() {
        viewModel().initParams.observe(viewLifecycleOwner) { }

        // Runs on every join-info update, so the settings button tracks the latest setting.
        viewModel().joinVideoInfo.observe(viewLifecycleOwner) { info ->
            // Update mirror video enabled state when join info changes
            mirrorVideoEnabled = info.isCustomerMirrorVideoEnabled
            // Show/hide setting button based on mirror video and virtual background support
            updateMirrorVisibility(mirrorVideoEnabled)
        }
    }

    /**
     * Update settings button visibility
     */
    private fun updateMirrorVisibility(enableMirrorVideo: Boolean) {
        // Example: mirroring disabled and virtual background unsupported gives GONE; if either is
        // true the button is VISIBLE.
        val shouldShow = enableMirrorVideo || isVirtualBackgroundSupported()
        settingButton().visibility = if (shouldShow) View.VISIBLE else View.GONE
    }

    override fun initViews() {
        if (activity != null) {
            // Phones are locked to portrait; tablets keep their current orientation.
            if (!DeviceUtils.isTablet(requireContext())) {
                requireActivity().requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            }
        }

        // The fragment itself handles these clicks; onClick dispatches them by view id.
        closeButton.setOnClickListener(this)
        withVideoButton().setOnClickListener(this)
        withoutVideoButton().setOnClickListener(this)
        settingButton().setOnClickListener(this)
        scheduleCameraSetup()
    }

    override fun onStop() {
        super.onStop()
    }

    /**
     * Schedule the camera setup operation
     */
    private fun scheduleCameraSetup() {
        // Camera setup is skipped when there is no session or the user's own video is off.
        if (ZoomVideoSDK.getInstance().session == null || !ZoomVideoSDK.getInstance().session.mySelf.videoCanvas.videoStatus.isOn)
            return

        // Delayed 500 ms on the main thread; onDestroyView removes it, so it cannot run against a
        // cleared binding.
        handler.postDelayed({
            setupCamera()
        }, 500)
    }

    override fun onClick(view: View?) {
        if (view == null) return
        when (view.id) {
            R.id.btnClose -> {
                endVideo()
                dismissPreview()
            }

            R.id.btnWithVideo -> startVideoPreview(true)
            R.id.btnWithoutVideo -> startVideoPreview(false)
            R.id.btnSetting -> showMoreActions()
        }
    }

    override fun onDestroyView() {
        // The preview is stopped and the pending setup removed before super, while the binding is
        // still set.
        previewLayout.stopPreview()
        handler.removeCallbacksAndMessages(null)
        super.onDestroyView()
    }

    override fun onVideoStarted() {
    }

    override fun onVideoEnded(appKey: String, engagementId: String) {
        super.onVideoEnded(appKey, engagementId)
        // Either end notification closes the preview after the base class has handled it.
        dismissPreview()
    }

    override fun onVideoEnded(appKey: String, engagementEnd: CCVideoEngagementEnd) {
        super.onVideoEnded(appKey, engagementEnd)
        dismissPreview()
    }

    override fun addSinkListener() {
        // Registers for video sink callbacks such as onVideoEnded; removeSinkListener undoes it.
        CCVideoSink.instance.addListener(this)
    }

    override fun removeSinkListener() {
        CCVideoSink.instance.removeListener(this)
    }

    companion object {
        const val TAG = "CCVideoPreviewFragment"
    }
}
