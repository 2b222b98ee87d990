/*
 * Collects stateless helpers for the contact center video screens: device and share-event reports
 * sent through the video service, playback of waiting-room media through a shared player, PDF and
 * thumbnail display, permission checks, menu building, in-app countdown dialogs and system
 * notifications. Media helpers take a CustomizedFileInfo and report failures by handing the
 * CCWaitingRoomViewModel a copy with isPlayError set, which hasMediaToShow then treats as nothing
 * to show. Dialog helpers build a CountdownAlertDialog, name it with a tag constant in its
 * DialogInfo, queue it through showDialog, and dismiss it from its click handlers by that same
 * tag. Notification helpers act only in picture-in-picture mode and post under one fixed id. Their
 * buttons broadcast the action strings returned by notificationActions to
 * NotificationBroadcastReceiver.
 */
package us.zoom.contactscenter.common

import android.Manifest
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.text.Html
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.style.ForegroundColorSpan

import androidx.appcompat.widget.AppCompatImageView
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager

import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.google.android.exoplayer2.PlaybackException
import com.google.android.exoplayer2.Player
import com.google.android.exoplayer2.ui.PlayerView

import us.zoom.contactscenter.CCVideoRecordingPolicy
import us.zoom.contactscenter.CCVideoSessionInfo
import us.zoom.contactscenter.JoinVideoInfo
import us.zoom.contactscenter.R
import us.zoom.contactscenter.VideoSpokenLanguageInfo
import us.zoom.contactscenter.ZCCWaitingRoomEWT
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.activity.CCMainActivity
import us.zoom.contactscenter.api.impl.CCVideoMgrImpl
import us.zoom.contactscenter.app.widget.ZMCustomAlertDialog
import us.zoom.contactscenter.common.dialog.DialogEntry
import us.zoom.contactscenter.common.dialog.DialogInfo
import us.zoom.contactscenter.common.dialog.DialogManager
import us.zoom.contactscenter.common.dialog.ManagedDialog
import us.zoom.contactscenter.fragment.CountdownAlertDialog
import us.zoom.contactscenter.pdf.PDFView
import us.zoom.contactscenter.protos.CCIProtos
import us.zoom.contactscenter.receiver.NotificationBroadcastReceiver
import us.zoom.contactscenter.util.ActivityUtils
import us.zoom.contactscenter.util.DeviceUtils
import us.zoom.contactscenter.util.LocaleUtils
import us.zoom.contactscenter.util.NetworkUtil
import us.zoom.contactscenter.util.PermissionUtils
import us.zoom.contactscenter.util.PreferenceUtil
import us.zoom.contactscenter.util.SdkSupport
import us.zoom.contactscenter.util.ZmStringUtils
import us.zoom.contactscenter.video.videoPlayer.VideoPlayerManager
import us.zoom.contactscenter.viewmodel.video.CCWaitingRoomViewModel
import us.zoom.sdk.ZoomVideoSDK
import us.zoom.sdk.ZoomVideoSDKVirtualBackgroundDataType

/**
 * Holds no instance state; every helper lives in the companion object and reads or writes shared
 * state only through singletons such as ZoomVideoSDK, VideoPlayerManager, DialogManager and
 * PreferenceUtil.
 */
internal class CCVideoUIUtils {

    companion object {
        const val TAG = "CCVideoUIUtils"
        /**
         * Each dialog tag is the name set in that dialog's DialogInfo and also the name its own
         * click handlers pass to dismissDialog, so a tag is changed in one place and used by both.
         */
        const val RECORDING_PROMPT_DIALOG_TAG = "CCRecordingPromptDialog"
        const val LEAVE_VIDEO_DIALOG_TAG = "CCLeaveVideoNoticeDialog"
        const val LEAVE_WAITING_ROOM_DIALOG_TAG = "CCLeaveWaitingRoomNoticeDialog"
        const val INVITE_CHAT_DIALOG_TAG = "CCInviteChatDialog"
        const val INVITE_MEETING_DIALOG_TAG = "CCInviteMeetingDialog"
        const val SUPERVISOR_INVITE_VIDEO_DIALOG_TAG = "CCSupervisorInviteVideoDialog"
        /**
         * Action strings put on notification button intents aimed at
         * NotificationBroadcastReceiver; showRecordingPromptDialog lets the caller pick a
         * different cancel action, such as RECORDING_PROMPT_BACK_ACTION.
         */
        const val RECORDING_PROMPT_CANCEL_ACTION = "us.zoom.contactscenter.notification.RECORDING_PROMPT_CANCEL"
        const val RECORDING_PROMPT_BACK_ACTION = "us.zoom.contactscenter.notification.RECORDING_PROMPT_BACK"
        const val RECORDING_PROMPT_CONTINUE_ACTION =
            "us.zoom.contactscenter.notification.RECORDING_PROMPT_CONTINUE"
        const val INVITE_CHAT_ACCEPT_ACTION = "us.zoom.contactscenter.notification.INVITE_CHAT_ACCEPT"
        const val INVITE_CHAT_REJECT_ACTION = "us.zoom.contactscenter.notification.INVITE_CHAT_REJECT"
        const val INVITE_MEETING_JOIN_ACTION = "us.zoom.contactscenter.notification.INVITE_MEETING_JOIN"
        const val SUPERVISOR_INVITE_MEETING_ACCEPT_ACTION = "us.zoom.contactscenter.notification.SUPERVISOR_INVITE_MEETING_ACCEPT"
        const val SUPERVISOR_INVITE_MEETING_REJECT_ACTION = "us.zoom.contactscenter.notification.SUPERVISOR_INVITE_MEETING_REJECT"

        /**
         * Lists each action constant once; notificationActions hands out this same list instance,
         * typed as a read-only List.
         */
        private val ALL_NOTIFICATION_ACTIONS = listOf(
            INVITE_MEETING_JOIN_ACTION,
            INVITE_CHAT_ACCEPT_ACTION,
            INVITE_CHAT_REJECT_ACTION,
            RECORDING_PROMPT_CANCEL_ACTION,
            RECORDING_PROMPT_BACK_ACTION,
            RECORDING_PROMPT_CONTINUE_ACTION,
            SUPERVISOR_INVITE_MEETING_ACCEPT_ACTION,
            SUPERVISOR_INVITE_MEETING_REJECT_ACTION
        )

        /**
         * Asks the video SDK's virtual background helper; buildMenuItems adds a blur or unblur
         * entry only when this returns true.
         */
        fun isVirtualBackgroundSupported(): Boolean {
            return ZoomVideoSDK.getInstance().virtualBackgroundHelper.isSupportVirtualBackground()
        }

        /**
         * Matches on the ending only, after lowercasing with the current locale, so "Slides.PDF"
         * gives true and "report.pdf.tmp" gives false; an empty path gives false before lowercase
         * runs.
         */
        fun isPdfFile(path: String): Boolean {
            return if (ZmStringUtils.isNullOrEmpty(path)) false else path.lowercase(LocaleUtils.getCurrentLocale()).endsWith(".pdf")
        }

        /**
         * Returns -1 without sending when the video service is not logged in, when engagementId is
         * null or empty, or when the service is not a CCVideoMgrImpl; otherwise it returns what
         * postVideoDeviceInfo returns, and the callback's result is ignored.
         */
        fun sendVideoDeviceInfo(engagementId: String?): Int {
            return ZoomCCInterface.getZoomCCVideoService().run {
                if (!isLogin() || engagementId.isNullOrEmpty()) return@run -1
                else {
                    // The report carries this library's SDK version as sourceVersion, the OS as
                    // "Android " plus DeviceUtils.getOsVersion(), the device model, and the video
                    // SDK's own version.
                    val deviceInfo = CCIProtos.VideoDeviceInfo.newBuilder()
                        .setEngagementId(engagementId)
                        .setSourceVersion(ZoomCCInterface.getSDKVersion())
                        .setOs("Android ${DeviceUtils.getOsVersion()}")
                        .setDeviceModel(DeviceUtils.getModel())
                        .setVideoSdkVersion(ZoomVideoSDK.getInstance().sdkVersion)
                        .build()
                    (this as? CCVideoMgrImpl)?.postVideoDeviceInfo(deviceInfo) { _, _, _ -> } ?: -1
                }
            }
        }

        /**
         * Returns -1 when either name is null or empty. A null sessionInfo, or any null id inside
         * it, is sent as an empty string, so the report still goes out; action, type and stoppedBy
         * pass through unchecked as share action type, share type and who stopped the share.
         */
        fun reportVideoEvent(
            consumer: String?,
            agent: String?,
            sessionInfo: CCVideoSessionInfo?,
            action: Int,
            type: Int,
            stoppedBy: Int,
        ): Int {
            return ZoomCCInterface.getZoomCCVideoService().run {
                if (consumer.isNullOrEmpty() || agent.isNullOrEmpty()) return@run -1
                val engagementId = sessionInfo?.engagementId.orEmpty()
                val enterId = sessionInfo?.enterId.orEmpty()
                val sessionId = sessionInfo?.sessionId.orEmpty()
                val reportInterfaceData = CCIProtos.ReportInterfaceData.newBuilder()
                    .setShareActionType(action)
                    .setShareType(type)
                    .setShareStoppedBy(stoppedBy)
                    .setConsumerName(consumer)
                    .setAgentName(agent)
                    .setEngagementId(engagementId)
                    .setEnterId(enterId)
                    .setSessionId(sessionId)
                    .build()
                // Because run is inline, this return leaves reportVideoEvent itself, giving the
                // same value run would; -1 when the service is not a CCVideoMgrImpl.
                return (this as? CCVideoMgrImpl)?.reportVideoEvent(reportInterfaceData) { _, _, _ -> } ?: -1
            }
        }

        /**
         * Unlike sendVideoDeviceInfo, engagementId is non-null and the result is nullable: -1 when
         * not logged in or the id is empty, null when the service is not a CCVideoMgrImpl,
         * otherwise postDeviceInfo's result. Source "In-app" and channel "Video" are fixed.
         */
        fun sendDeviceInfo(engagementId: String): Int? {
            return ZoomCCInterface.getZoomCCVideoService().run {
                if (!isLogin() || engagementId.isEmpty()) return@run -1
                else {
                    val infoBuilder = CCIProtos.DeviceInfo.newBuilder()
                        .setEngagementId(engagementId)
                        .setSource("In-app")
                        .setDeviceModel(DeviceUtils.getModel())
                        .setDeviceName(DeviceUtils.getDeviceName())
                        .setDeviceOs("Android ${DeviceUtils.getOsVersion()}")
                        .setChannel("Video")
                    (this as? CCVideoMgrImpl)?.postDeviceInfo(infoBuilder.build()) { appKey, reqId, _ -> }
                }
            }
        }

        /**
         * Both player checks read the VideoPlayerManager singleton, so they describe whatever
         * media that singleton holds, not any one view.
         */
        fun isPlayerPlaying(): Boolean {
            return VideoPlayerManager.instance.isPlaying()
        }

        fun isPlayerIdle(): Boolean {
            return VideoPlayerManager.instance.playbackState == 0
        }

        /**
         * playVideo uses the same isWithAudioOn flag to choose volume 1 or 0, so the icon and the
         * player stay in step when both get the same value.
         */
        fun updateVolumeIcon(isWithAudioOn: Boolean, volumeButton: AppCompatImageView) {
            if (isWithAudioOn) volumeButton.setImageResource(R.drawable.volume_up_white_icon)
            else volumeButton.setImageResource(R.drawable.volume_mute_white_icon)
        }

        /**
         * False when the list is empty or an earlier load already marked the file failed, so a
         * failed file stays hidden through this check.
         */
        fun hasMediaToShow(info: CustomizedFileInfo): Boolean = !info.mediaList.isEmpty() && !info.isPlayError

        /**
         * fileType codes used throughout: 0 image, 1 video, 2 audio, 3 document; bindPlayerView,
         * playVideo and the callers of these helpers branch on them.
         */
        fun isImageFileType(fileType: Int): Boolean = fileType == 0

        fun isDocumentFileType(fileType: Int): Boolean = fileType == 3

        fun isVideoFileType(fileType: Int): Boolean {
            return fileType == 1
        }

        fun isAudioFileType(fileType: Int): Boolean {
            return fileType == 2
        }

        /**
         * Loads the first media entry's signedUrl into imageView with Glide. Nothing happens when
         * info or context is null, the media list is empty, or the context's activity is no longer
         * valid.
         */
        fun loadThumbnail(
            info: CustomizedFileInfo? = null,
            context: Context?,
            imageView: AppCompatImageView,
            roomViewModel: CCWaitingRoomViewModel,
        ) {
            info ?: return
            if (info.mediaList.isEmpty()) return

            val iterator = info.mediaList.iterator()
            val imageUrl = if (iterator.hasNext()) iterator.next().signedUrl else ""

            context ?: return
            // Glide.with rejects a destroyed activity, so this check has to come before the load
            // is started.
            if (!ActivityUtils.isActivityValid(context)) return

            Glide.with(context).load(imageUrl).listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>?,
                    isFirstResource: Boolean,
                ): Boolean {
                    // Failure is reported by publishing a copy with isPlayError set;
                    // hasMediaToShow returns false for that copy.
                    roomViewModel.setMediaListInfo(
                        info.copy(isPlayError = true)
                    )
                    // Returning false lets Glide go on to its normal failure handling for the
                    // target.
                    return false
                }

                override fun onResourceReady(
                    resource: Drawable?,
                    model: Any?,
                    target: Target<Drawable>?,
                    dataSource: DataSource?,
                    isFirstResource: Boolean,
                ): Boolean {
                    // Returning false leaves Glide to put the drawable into imageView itself.
                    return false
                }
            }).skipMemoryCache(false).into(imageView)
        }

        /**
         * Reattaches the shared player when a view is rebuilt. It does nothing for images
         * (roomType 0), below Android 7, or when no player exists; otherwise it restores the
         * manager's current playback state, and only for roomType 2 binds the player to playerView
         * and keeps the screen on.
         */
        fun bindPlayerView(roomType: Int, playerView: PlayerView) {
            if (isImageFileType(roomType) || !SdkSupport.Default.supportsAndroid7()) return
            VideoPlayerManager.instance.let {
                if (!it.hasPlayer()) return
                it.restorePlaybackState(it.playbackState)
                if (isAudioFileType(roomType)) {
                    playerView.player = it.getExoPlayer()
                    playerView.keepScreenOn = true
                }
            }
        }

        /**
         * Acts only for fileType 2; any other type, a null info, an empty media list or a null or
         * empty first signedUrl leaves the player alone. When VideoPlayerManager already has a
         * player it returns before loading, so a second call loads nothing and adds no further
         * listener.
         */
        fun playVideo(
            info: CustomizedFileInfo? = null,
            playerView: PlayerView? = null,
            roomViewModel: CCWaitingRoomViewModel,
        ) {
            info ?: return
            if (info.mediaList.isEmpty()) return

            if (isAudioFileType(info.fileType)) {
                if (info.isInPictureInPicture) playerView?.hideController()

                // Only the first media entry is ever played.
                val fileUrl = if (isAudioFileType(info.fileType)) info.mediaList[0].signedUrl
                else ""

                if (fileUrl.isNullOrEmpty()) return

                // Everything below, including the error listener and the starting volume, runs
                // only on the call that creates the player.
                if (VideoPlayerManager.instance.hasPlayer()) {
                    return
                }

                // Autoplay defaults to true when mediaPlayStatus is null.
                VideoPlayerManager.instance.load(
                    fileUrl,
                    info.mediaPlayStatus?.isMediaAutoPlay ?: true
                )

                // Only network connection failures and unsupported formats are handled; for those
                // the file is marked failed and the raw error goes to setPlaybackError, while any
                // other error code is left to other listeners.
                VideoPlayerManager.instance.getExoPlayer()?.addListener(object : Player.Listener {
                    override fun onPlayerError(error: PlaybackException) {
                        super.onPlayerError(error)
                        when (error.errorCode) {
                            PlaybackException.ERROR_CODE_IO_NETWORK_CONNECTION_FAILED,
                            PlaybackException.ERROR_CODE_DECODING_FORMAT_UNSUPPORTED,
                            -> {
                                if (isAudioFileType(info.fileType)) {
                                    roomViewModel.setMediaListInfo(info.copy(isPlayError = true))
                                }
                                roomViewModel.setPlaybackError(error)
                            }
                        }
                    }
                })

                // Volume is 1 only when isWithAudioOn is exactly true; a null mediaPlayStatus or
                // null flag starts playback muted.
                VideoPlayerManager.instance.getExoPlayer()?.volume =
                    if (info.mediaPlayStatus?.isWithAudioOn != true) 0f else 1f

                // Binding after load means getExoPlayer returns the new player; keepScreenOn stops
                // the display sleeping while it plays.
                playerView?.run {
                    player = VideoPlayerManager.instance.getExoPlayer()
                    keepScreenOn = true
                    showController()
                }
            }
        }

        /**
         * Without a downloaded file it asks the view model to download the first media entry when
         * the network is up, or marks the file failed when it is not; with a path it passes on to
         * showSlide. Visibility is set first: hidden in picture-in-picture, shown otherwise.
         */
        fun showPdf(
            info: CustomizedFileInfo? = null,
            pdfView: PDFView,
            roomViewModel: CCWaitingRoomViewModel,
        ) {
            info ?: return
            if (info.mediaList.isEmpty()) return

            pdfView.visibility = if (info.isInPictureInPicture) View.GONE else View.VISIBLE

            if (info.downLoadFilePath.isNullOrEmpty()) {
                if (NetworkUtil.isNetworkAvailable(ZoomCCInterface.getApplication())) {
                    roomViewModel.download(info.mediaList[0])
                } else {
                    roomViewModel.setMediaListInfo(info.copy(isPlayError = true))
                }
            } else {
                showSlide(info, pdfView, info.downLoadFilePath, roomViewModel)
            }
        }

        /**
         * A null path does nothing; a downloaded file that is not a PDF is marked failed instead
         * of opened, and with a null info the view model receives null.
         */
        private fun showSlide(
            info: CustomizedFileInfo? = null,
            pdfView: PDFView,
            slideFilePath: String?,
            roomViewModel: CCWaitingRoomViewModel,
        ) {
            slideFilePath ?: return
            if (isPdfFile(slideFilePath)) {
                loadPdf(slideFilePath, pdfView)
            } else {
                roomViewModel.setMediaListInfo(info?.let { it.copy(isPlayError = true) })
            }
        }

        /**
         * Returns when the view already has a document open, so repeated calls keep the current
         * one. Exceptions from load are caught, leaving visibility as showPdf set it; a successful
         * load makes the view visible even if showPdf hid it for picture-in-picture.
         */
        private fun loadPdf(filePath: String, pdfView: PDFView) {
            if (ZmStringUtils.isNullOrEmpty(filePath)) return

            if (pdfView.isOpened) return
            try {
                pdfView.load(filePath, null)
                pdfView.visibility = View.VISIBLE
            } catch (_: Exception) {
            }
        }

        fun hasPermissions(fragment: Fragment, permissionsList: Array<String>): Boolean {
            return PermissionUtils.checkPermissions(fragment, permissionsList)
        }

        /**
         * Camera and microphone are required on every version; below Android 13
         * READ_EXTERNAL_STORAGE is added, so an Android 12 device gets three entries and Android
         * 13 or later gets two.
         */
        fun getRequiredPermissions(isRequestPermission: Boolean = true): Array<String> {
            return if (SdkSupport.Default.supportsAndroid14()) {
                if (isRequestPermission) {
                    arrayOf(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO
                    )
                } else {
                    arrayOf(
                        Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO
                    )
                }
            } else if (SdkSupport.Default.supportsAndroid13()) {
                arrayOf(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)
            } else {
                arrayOf(
                    Manifest.permission.CAMERA,
                    Manifest.permission.RECORD_AUDIO,
                    Manifest.permission.READ_EXTERNAL_STORAGE
                )
            }
        }

        /**
         * Returns true whenever a permission is missing and the screen is not in
         * picture-in-picture, but calls requestPermission only while the stored flag is still
         * true, which it is by default. Later calls return true without prompting. Returns false
         * when everything is granted or in picture-in-picture.
         */
        fun requestPermissionsIfNeeded(
            fragment: Fragment,
            isInPictureInPictureMode: Boolean,
            requestPermission: () -> Unit,
        ): Boolean {
            return if (!hasPermissions(fragment, getRequiredPermissions(false)) && !isInPictureInPictureMode) {
                if (PreferenceUtil.getBoolean("waiting_room_first_show_permission_dialog", true)) {
                    requestPermission()
                    // The flag is written after requestPermission returns and is never set back to
                    // true here, so this is a one-time prompt.
                    PreferenceUtil.putBoolean("waiting_room_first_show_permission_dialog", false)
                }
                true
            } else false
        }

        /**
         * Returns null unless the template has both placeholders. Each occurrence is replaced by
         * the value's text in a white span: "You are {{customerPosition}}, wait {{waitTime}}" with
         * position 3 and time 5 becomes "You are 3, wait 5" with 3 and 5 in white.
         */
        fun formatWaitingRoomTemplate(ewt: ZCCWaitingRoomEWT): CharSequence? {
            val template:SpannableStringBuilder = SpannableStringBuilder(ewt.template)
            if (template.indexOf("{{customerPosition}}") == -1 || template.indexOf("{{waitTime}}") == -1) {
                return null
            }
            // indexOf is run again on each pass because replace shifts the later offsets;
            // replacing the first match each time covers repeated placeholders.
            while (template.indexOf("{{customerPosition}}") != -1) {
                val position: SpannableStringBuilder = SpannableStringBuilder("${ewt.customerPosition}")
                // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted right next to the number from
                // taking on the white color.
                position.setSpan(ForegroundColorSpan(Color.WHITE), 0, position.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
                val index = template.indexOf("{{customerPosition}}")
                template.replace(index, index + "{{customerPosition}}".length, position)
            }

            while (template.indexOf("{{waitTime}}") != -1) {
                val waitTime: SpannableStringBuilder =SpannableStringBuilder("${ewt.estimateWaitingTime}")
                waitTime.setSpan(
                    ForegroundColorSpan(Color.WHITE),
                    0,
                    waitTime.length,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                val index = template.indexOf("{{waitTime}}")
                template.replace(index, index + "{{waitTime}}".length, waitTime)
            }
            return template
        }

        fun notificationActions(): List<String> {
            return ALL_NOTIFICATION_ACTIONS
        }

        /**
         * True only when video recording is enabled and the auto policy asks for consent; a null
         * policy or null autoPolicy gives false.
         */
        fun isRecordingConsentEnabled(recordingPolicy: CCVideoRecordingPolicy?): Boolean {
            return recordingPolicy?.isEnableVideoRecording == true && recordingPolicy.autoPolicy?.isEnableRecordingConsent == true
        }

        /**
         * Posts a system notification rather than an in-app dialog, and only in
         * picture-in-picture; outside it the call does nothing. Accept and reject broadcast
         * INVITE_CHAT_ACCEPT_ACTION and INVITE_CHAT_REJECT_ACTION.
         */
        fun showInviteChatDialog(
            fragment: Fragment,
            context: Context?,
            isInPictureInPictureMode: Boolean,
            dropInSupervisorName: String?,
        ) {
            if (!isInPictureInPictureMode) return

            // A null supervisor name is formatted into the title as an empty string.
            val title = fragment.getString(R.string.zm_title_invite_chat, dropInSupervisorName ?: "")
            val des = fragment.getString(R.string.zm_des_invite_chat)
            val ok = fragment.getString(R.string.zm_accept_chat)
            val cancel = fragment.getString(R.string.zm_reject_btn)
            showNotificationWithActions(
                fragment,
                context.takeIf { it != null },
                title,
                des,
                ok,
                cancel,
                INVITE_CHAT_ACCEPT_ACTION,
                INVITE_CHAT_REJECT_ACTION
            )
        }

        /**
         * One-button form: only in picture-in-picture, it posts the user name in the title, the
         * join time limit in the text, and a Join button that broadcasts
         * INVITE_MEETING_JOIN_ACTION.
         */
        fun showInviteMeetingPromptDialog(
            fragment: Fragment,
            context: Context?,
            isInPictureInPictureMode: Boolean,
            info: AgentInviteInfo
        ) {
            if (!isInPictureInPictureMode) return

            val title = fragment.getString(R.string.zm_title_invite_meeting, info.userInviteMeetingInfo.userName)
            val des = fragment.getString(R.string.zm_des_invite_meeting, info.userInviteMeetingInfo.joinTimeLimit)
            val ok = fragment.getString(R.string.zm_btn_join)
            showNotification(
                fragment,
                context.takeIf { it != null },
                title,
                des,
                ok,
                INVITE_MEETING_JOIN_ACTION,
            )
        }

        /**
         * No body text is passed, so the notification shows only a title. Cancel is passed in the
         * positive slot of showNotificationWithActions, so it is added first and broadcasts
         * cancelAction; Continue broadcasts RECORDING_PROMPT_CONTINUE_ACTION.
         */
        fun showRecordingPromptDialog(
            fragment: Fragment,
            context: Context?,
            isInPictureInPictureMode: Boolean,
            cancelAction: String = RECORDING_PROMPT_CANCEL_ACTION
        ) {
            if (!isInPictureInPictureMode) return

            val title = fragment.getString(R.string.zm_dialog_recoding_title)
            val cancel = fragment.getString(R.string.zm_btn_cancel)
            val ok = fragment.getString(R.string.zm_btn_continue)
            showNotificationWithActions(
                fragment,
                context.takeIf { it != null },
                title,
                null,
                cancel,
                ok,
                cancelAction,
                RECORDING_PROMPT_CONTINUE_ACTION
            )
        }

        /**
         * Same shape as showInviteChatDialog, using the supervisor video texts and the
         * SUPERVISOR_INVITE_MEETING actions.
         */
        fun showSupervisorInviteVideoDialog(
            fragment: Fragment,
            context: Context?,
            isInPictureInPictureMode: Boolean,
            dropInSupervisorName: String?
        ) {
            if (!isInPictureInPictureMode) return

            val title = fragment.getString(R.string.zm_title_invite_video_585317, dropInSupervisorName ?: "")
            val des = fragment.getString(R.string.zm_des_invite_video_585317)
            val ok = fragment.getString(R.string.zm_btn_join)
            val cancel = fragment.getString(R.string.zm_reject_btn)
            showNotificationWithActions(
                fragment,
                context.takeIf { it != null },
                title,
                des,
                ok,
                cancel,
                SUPERVISOR_INVITE_MEETING_ACCEPT_ACTION,
                SUPERVISOR_INVITE_MEETING_REJECT_ACTION
            )
        }

        /**
         * Cancels id 50000, the single id every notification here is posted under, so it removes
         * whichever of them is showing, not only the recording prompt.
         */
        fun cancelRecordingNotification(context: Context?) {
            context ?: return
            NotificationManagerCompat.from(context)
                .cancel(50000)
        }

        /**
         * In-app consent dialog. The positive button, labelled leave, runs negativeOperation and
         * then dismisses; the negative button, labelled continue with the timeout count, only
         * dismisses. timeResId and isUpdateButtonTimeout tell CountdownAlertDialog which string
         * and which button carry the count.
         */
        fun showStartRecordingDialog(
            activity: FragmentActivity?,
            context: Context,
            fragmentManager: FragmentManager,
            consentContent: String?,
            timeout: Int,
            negativeOperation: () -> Unit,
        ) {
            val dialog = CountdownAlertDialog(context, createDialogAttrs(context))
            dialog.setOnPositiveClick {
                negativeOperation()
                dismissDialog(RECORDING_PROMPT_DIALOG_TAG)
            }
            dialog.setOnNegativeClick {
                dismissDialog(RECORDING_PROMPT_DIALOG_TAG)
            }
            dialog.setInfo(
                DialogInfo(
                    RECORDING_PROMPT_DIALOG_TAG,
                    context.getString(R.string.zm_dialog_recoding_title),
                    consentContent,
                    positiveBtnStr = context.getString(R.string.zm_dialog_recoding_btn_leave),
                    negativeBtnStr = context.getString(R.string.zm_dialog_recoding_btn_continue, timeout),
                    timeout = timeout,
                    timeResId = R.string.zm_dialog_recoding_btn_continue,
                    isUpdateButtonTimeout = true
                )
            )

            showDialog(activity, fragmentManager, dialog)
        }

        /**
         * Shows nothing when entryId is empty or joinVideoInfo's session number is null or empty.
         * Only a negative Join button is set; clicking it runs operation and then dismisses.
         * isUpdateMessageTimeout with zm_des_invite_meeting puts the countdown in the message
         * instead of a button.
         */
        fun showInviteMeetingDialog(
            activity: FragmentActivity?,
            context: Context,
            fragmentManager: FragmentManager,
            entryId: String,
            joinVideoInfo: JoinVideoInfo?,
            inviteMeetingTimeout: Int,
            operation: () -> Unit,
        ) {
            val dialog = CountdownAlertDialog(context, createDialogAttrs(context))

            if (entryId.isEmpty() || joinVideoInfo?.sessionTNumber.isNullOrEmpty()) return
            dialog.setOnNegativeClick {
                operation()
                dismissDialog(INVITE_MEETING_DIALOG_TAG)
            }

            dialog.setInfo(
                DialogInfo(
                    INVITE_MEETING_DIALOG_TAG,
                    context.getString(
                        R.string.zm_title_invite_meeting,
                        joinVideoInfo?.seesionAgentName
                    ),
                    context.getString(
                        R.string.zm_des_invite_meeting,
                        inviteMeetingTimeout
                    ),
                    negativeBtnStr = context.getString(R.string.zm_btn_join),
                    timeout = inviteMeetingTimeout,
                    timeResId = R.string.zm_des_invite_meeting,
                    isUpdateMessageTimeout = true,
                )
            )

            showDialog(activity, fragmentManager, dialog)
        }

        fun showLeaveVideoNoticeDialog(
            activity: FragmentActivity?,
            context: Context,
            fragmentManager: FragmentManager,
            negativeOperation: () -> Unit,
        ) {
            // Builds its own attrs instead of createDialogAttrs: both button backgrounds differ,
            // the negative one using the red drawable.
            val attrs = ZMCustomAlertDialog.DialogAttrs(context)
            attrs.positiveButtonBackground = ContextCompat.getDrawable(context, R.drawable.invite_chat_dialog_bg)
            attrs.positiveButtonTextColor = ContextCompat.getColor(context, R.color.zm_v2_txt_primary)
            attrs.negativeButtonBackground = ContextCompat.getDrawable(context, R.drawable.invite_chat_dialog_red_btn_bg)
            attrs.negativeButtonTextColor = ContextCompat.getColor(context, R.color.zm_white)

            // Cancel only dismisses; Leave runs negativeOperation and then dismisses. The count
            // starts at a fixed 30 and is shown in the leave label through
            // zm_btn_leave_with_count.
            val dialog = CountdownAlertDialog(context, attrs)
            dialog.setOnPositiveClick {
                dismissDialog(LEAVE_VIDEO_DIALOG_TAG)
            }
            dialog.setOnNegativeClick {
                negativeOperation()
                dismissDialog(LEAVE_VIDEO_DIALOG_TAG)
            }
            dialog.setInfo(
                DialogInfo(
                    LEAVE_VIDEO_DIALOG_TAG,
                    context.getString(R.string.zm_leave_video_title_730898),
                    Html.fromHtml(context.getString(R.string.zm_leave_video_des_730898)),
                    positiveBtnStr = context.getString(R.string.zm_btn_cancel),
                    negativeBtnStr = context.getString(
                        R.string.zm_btn_leave_with_count,
                        30
                    ),
                    timeResId = R.string.zm_btn_leave_with_count,
                    timeout = 30,
                    isUpdateButtonTimeout = true
                )
            )

            showDialog(activity, fragmentManager, dialog)
        }

        fun showLeaveWaitingRoomNoticeDialog(
            activity: FragmentActivity?,
            context: Context?,
            fragmentManager: FragmentManager,
            entryId: String,
            negativeOperation: () -> Unit,
        ) {
            // A null context or an empty entryId shows nothing; the return inside also leaves the
            // whole function, so showDialog is never reached. Stay only dismisses, Leave runs
            // negativeOperation and then dismisses.
            context ?: return
            val attrs = createDialogAttrs(context)
            val dialog = CountdownAlertDialog(context, attrs).also {
                if (entryId.isEmpty()) return
                it.setOnPositiveClick {
                    dismissDialog(LEAVE_WAITING_ROOM_DIALOG_TAG)
                }
                it.setOnNegativeClick {
                    negativeOperation()
                    dismissDialog(LEAVE_WAITING_ROOM_DIALOG_TAG)
                }
                it.setInfo(
                    DialogInfo(
                        LEAVE_WAITING_ROOM_DIALOG_TAG,
                        context.getString(R.string.zm_leave_video_in_waiting_room_title_585317),
                        context.getString(R.string.zm_leave_video_in_waiting_room_des_585317),
                        positiveBtnStr = context.getString(R.string.zm_btn_stay),
                        negativeBtnStr = context.getString(R.string.zm_btn_leave),
                    )
                )
            }

            showDialog(activity, fragmentManager, dialog)
        }

        /**
         * Every dialog from this class is queued with priority 1, dismissible and allowed to show;
         * the window name comes from the dialog itself, and DialogManager decides when it appears.
         */
        fun showDialog(activity: FragmentActivity?, manager: FragmentManager, dialog: ManagedDialog) {
            val entry = DialogEntry.Builder().apply {
                this.setPriority(1)
                this.setDismissible(true)
                // The manager shows only entries that may show.
                this.setCanShow(true)
                this.setWindowName(dialog.getDialogName())
                this.setDialog(dialog)
            }.build()
            DialogManager.instance.enqueueDialog(activity, manager, entry)
        }

        /**
         * Shared button styling for the countdown dialogs; text colors match the leave-video
         * attrs, only the backgrounds differ.
         */
        fun createDialogAttrs(context: Context): ZMCustomAlertDialog.DialogAttrs {
            return ZMCustomAlertDialog.DialogAttrs(context).apply {
                positiveButtonBackground = ContextCompat.getDrawable(context, R.drawable.custom_alert_dialog_positive_btn_bg)
                positiveButtonTextColor = ContextCompat.getColor(context, R.color.zm_v2_txt_primary)
                negativeButtonBackground = ContextCompat.getDrawable(context, R.drawable.invite_chat_dialog_positive_btn_bg)
                negativeButtonTextColor = ContextCompat.getColor(context, R.color.zm_white)
            }
        }

        /**
         * Removes by name through DialogManager; each click handler above passes the tag its own
         * DialogInfo carries.
         */
        fun dismissDialog(name: String) {
            DialogManager.instance.removeDialog(name)
        }

        /**
         * Maps the flags to fixed codes: a non-supervisor always gets 303 whatever
         * enableAutoCaptions is; a supervisor gets 2051 with auto captions and 3 without.
         */
        fun resolveRoomType(isSupervisor: Boolean, enableAutoCaptions: Boolean): Int {
            return if (!isSupervisor) {
                303
            } else if (enableAutoCaptions) {
                2051
            } else {
                3
            }
        }

        /**
         * Builds the menu in fixed order: minimize (id 1), a mirror entry when mirroring is
         * enabled, blur or unblur when virtual backgrounds are supported, then the caption
         * entries. Every item passes 0, 3, true as its last three arguments. With mirroring off,
         * no background support and captions off, only minimize is returned.
         */
        fun buildMenuItems(
            enableAutoCaptions: Boolean,
            showCaptions: Boolean,
            enableFullTranscript: Boolean,
            isMirrorVideoEnabled: Boolean,
            selectedLanguage: VideoSpokenLanguageInfo?,
            fragment: Fragment
        ): List<StyledActionItem> {
            val menuItems = ArrayList<StyledActionItem>()
            menuItems.add(StyledActionItem(1, fragment.getString(R.string.zm_im_minimize), 0, 3, true))
            if (isMirrorVideoEnabled) {
                val isMirror = ZoomVideoSDK.getInstance().videoHelper.isMyVideoMirrored
                // The item id tells the handler which state the SDK reported: 3 when my video is
                // mirrored, 4 when it is not.
                if (isMirror) {
                    menuItems.add(
                        StyledActionItem(3,
                            fragment.getString(R.string.zm_menu_label_mirror_video), 0, 3, true))
                } else {
                    menuItems.add(
                        StyledActionItem(4,
                            fragment.getString(R.string.zm_menu_label_disable_mirror_video), 0, 3, true))
                }
            }
            if (isVirtualBackgroundSupported()) {
                // Id 5 appears when blur is not the selected background and id 6 when it is, so
                // exactly one of them is added.
                if (!isBlurBackgroundSelected()) {
                    menuItems.add(
                        StyledActionItem(5,
                            fragment.getString(R.string.zm_menu_label_blur_background), 0, 3, true))
                } else {
                    menuItems.add(
                        StyledActionItem(6,
                            fragment.getString(R.string.zm_menu_label_unblur_background), 0, 3, true))
                }
            }
            menuItems.addAll(buildCaptionMenuItems(enableAutoCaptions, showCaptions, enableFullTranscript, selectedLanguage, fragment))
            return menuItems
        }

        /**
         * Empty when auto captions are off. Otherwise show (7) or hide (8), then the selected
         * language (9) if one is given, then full transcript (10) only while captions are shown;
         * captions shown, a language set and transcript enabled give ids 8, 9, 10.
         */
        fun buildCaptionMenuItems(
            enableAutoCaptions: Boolean,
            showCaptions: Boolean,
            enableFullTranscript: Boolean,
            selectedLanguage: VideoSpokenLanguageInfo?,
            fragment: Fragment
        ): List<StyledActionItem> {
            val menuItems = ArrayList<StyledActionItem>()
            if (enableAutoCaptions) {
                if (!showCaptions) {
                    menuItems.add(
                        StyledActionItem(7,
                            fragment.getString(R.string.zm_show_captions), 0, 3, true))
                } else {
                    menuItems.add(
                        StyledActionItem(8,
                            fragment.getString(R.string.zm_hide_captions), 0, 3, true))
                }

                selectedLanguage?.let {
                    menuItems.add(
                        StyledActionItem(9,
                            fragment.getString(R.string.zm_selected_language,it.languageName), 0, 3, true))
                }

                if (enableFullTranscript && showCaptions) {
                    menuItems.add(
                        StyledActionItem(10,
                            fragment.getString(R.string.zm_show_full_transcript), 0, 3, true))
                }
            }
            return menuItems
        }

        /**
         * False when nothing is selected, since a null type never equals the Blur type.
         */
        fun isBlurBackgroundSelected(): Boolean {
            val selectedItem = ZoomVideoSDK.getInstance().virtualBackgroundHelper.selectedVirtualBackgroundItem
            return selectedItem?.type == ZoomVideoSDKVirtualBackgroundDataType.ZoomVideoSDKVirtualBackgroundDataType_Blur
        }

        /**
         * Does nothing without a context. Tapping the body opens CCMainActivity; the single button
         * broadcasts positiveAction to NotificationBroadcastReceiver.
         */
        fun showNotification(
            fragment: Fragment?,
            context: Context?,
            title: String?,
            des: String?,
            positiveText: String?,
            positiveAction: String?,
        ) {
            if (context == null) return

            val intent = Intent(context, CCMainActivity::class.java)
            // With request code 0 and an intent that matches, every call gets back the same
            // PendingIntent; FLAG_IMMUTABLE keeps receivers from altering it.
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )

            val positiveIntent = Intent(context, NotificationBroadcastReceiver::class.java)
            positiveIntent.action = positiveAction
            val positiveAnswerActionIntent =
                PendingIntent.getBroadcast(context, 0, positiveIntent, PendingIntent.FLAG_IMMUTABLE)

            // Channels exist only from Android 8; creating one whose id already exists is allowed,
            // so this runs on every call, but an existing channel keeps the importance it already
            // has. IMPORTANCE_LOW posts without sound.
            val channelId =
                if (SdkSupport.Default.supportsAndroid8()) {
                    val channel = NotificationChannel(
                        "CC_RECORDING_WAITING_ROOM_ID",
                        "Contact Center",
                        NotificationManager.IMPORTANCE_LOW
                    )
                    channel.setShowBadge(false)
                    val notificationManager = NotificationManagerCompat.from(context)
                    notificationManager.createNotificationChannel(channel)
                    channel.id
                } else {
                    null
                }
            // Below Android 8 the channel id is an empty string, which NotificationCompat does not
            // use on those versions.
            val notification =
                NotificationCompat.Builder(context, channelId ?: "")
                    .setSmallIcon(R.drawable.ic_default_state)
                    .setContentTitle(title)
            // Content text is set only when des is non-null; the recording prompt passes null to
            // get a title-only notification.
            if (des != null) notification.setContentText(des)

            // setAutoCancel removes the notification when its body is tapped, and posting under
            // the fixed id 50000 replaces any notification from this class already showing.
            val n = notification.setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .addAction(
                    R.drawable.ic_default_state, positiveText,
                    positiveAnswerActionIntent
                )
                .setAutoCancel(true)
                .build()
            // To display the Notification
            NotificationManagerCompat.from(context).notify(50000, n)
        }

        /**
         * Two-button form of showNotification; the positive button is added first, so it appears
         * before the negative one.
         */
        fun showNotificationWithActions(
            fragment: Fragment?,
            context: Context?,
            title: String?,
            des: String?,
            positiveText: String?,
            negativeText: String?,
            positiveAction: String?,
            negativeAction: String?,
        ) {
            if (context == null) return

            val intent = Intent(context, CCMainActivity::class.java)
            val pendingIntent = PendingIntent.getActivity(
                context,
                0,
                intent,
                PendingIntent.FLAG_IMMUTABLE
            )

            val positiveIntent = Intent(context, NotificationBroadcastReceiver::class.java)
            positiveIntent.action = positiveAction
            val positiveAnswerActionIntent =
                PendingIntent.getBroadcast(context, 0, positiveIntent, PendingIntent.FLAG_IMMUTABLE)

            // Both button intents use request code 0, but Intent matching compares actions, so
            // each action string gets its own PendingIntent and a tap reports the right one.
            val negativeIntent = Intent(context, NotificationBroadcastReceiver::class.java)
            negativeIntent.action = negativeAction
            val negativeAnswerActionIntent =
                PendingIntent.getBroadcast(context, 0, negativeIntent, PendingIntent.FLAG_IMMUTABLE)

            // Uses the same channel id as showNotification, so settings the user changes on that
            // channel apply to notifications from both.
            val channelId =
                if (SdkSupport.Default.supportsAndroid8()) {
                    val channel = NotificationChannel(
                        "CC_RECORDING_WAITING_ROOM_ID",
                        "Contact Center",
                        NotificationManager.IMPORTANCE_LOW
                    )
                    channel.setShowBadge(false)
                    val notificationManager = NotificationManagerCompat.from(context)
                    notificationManager.createNotificationChannel(channel)
                    channel.id
                } else {
                    null
                }
            val notification =
                NotificationCompat.Builder(context, channelId ?: "")
                    .setSmallIcon(R.drawable.ic_default_state)
                    .setContentTitle(title)
            if (des != null) notification.setContentText(des)

            val n = notification.setPriority(NotificationCompat.PRIORITY_DEFAULT)
                .setContentIntent(pendingIntent)
                .addAction(
                    R.drawable.ic_default_state, positiveText,
                    positiveAnswerActionIntent
                )
                .addAction(
                    R.drawable.ic_default_state, negativeText,
                    negativeAnswerActionIntent
                )
                .setAutoCancel(true)
                .build()
            // To display the Notification
            NotificationManagerCompat.from(context).notify(50000, n)
        }
    }
}
