/*
 * Turns contact-center instructions into lists of CollectInputFileInfo or quick-reply MenuItem
 * entries, keeps those lists up to date and shows each entry in the matching Android view. The
 * build methods read a send-media, quick-reply or text-input attribute. The list helpers then swap
 * in copies of single items as files are downloaded, replaced or played to the end, matching items
 * by file key. The bind methods route an item by media type: slides to a PDF preview or PDFView,
 * video to ZMMediaPlayerView, image-text to Glide. No mutable state is kept here. Shared state
 * lives in the caller's lists and in AudioPlayerManager.instance, which the status, seek bar and
 * duration helpers read.
 */
package us.zoom.contactscenter.im.banner

import android.content.Context
import android.graphics.Bitmap
import android.widget.ImageView
import android.widget.SeekBar
import java.io.File
import androidx.appcompat.widget.AppCompatImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.bumptech.glide.Glide
import us.zoom.contactscenter.AudioFileInfo
import us.zoom.contactscenter.CCVideoInstruction
import us.zoom.contactscenter.CCVideoQuickReplyAttr
import us.zoom.contactscenter.CCVideoSendMediaAttr
import us.zoom.contactscenter.CCVideoTextInputAttr
import us.zoom.contactscenter.CollectInputFileInfo
import us.zoom.contactscenter.MediaPlayStatus
import us.zoom.contactscenter.R
import us.zoom.contactscenter.ZoomCCInterface
import us.zoom.contactscenter.api.impl.CCVideoMgrImpl
import us.zoom.contactscenter.data.ICCIMQuickReplyType
import us.zoom.contactscenter.data.ICCVideoInstructionAttrMediaType
import us.zoom.contactscenter.mediaplay.AudioPlayerManager
import us.zoom.contactscenter.pdf.PdfDocument
import us.zoom.contactscenter.pdf.PDFView
import us.zoom.contactscenter.pdf.PdfDocumentManager
import us.zoom.contactscenter.photopicker.TouchImageView
import us.zoom.contactscenter.util.ActivityUtils
import us.zoom.contactscenter.util.TimeUtils
import us.zoom.contactscenter.util.ZmUIUtils
import us.zoom.contactscenter.video.videoPlayer.ZMMediaPlayerView

class InstructionDialogUIUtils {
    /**
     * Every member lives in the companion object, so callers use them as static helpers with no
     * instance.
     */
    companion object {
        const val TAG = "InstructionUIUtils"

        /**
         * Compared with AudioPlayerManager.currentState() and used by updatePlayButton, so these
         * two values must match the player's own state numbers.
         */
        const val STATUS_IDLE = 0
        const val STATUS_PLAYING = 1

        /**
         * Runs only when the video service reports a login and is a CCVideoMgrImpl; otherwise
         * nothing happens. The empty callback means the caller gets no result back.
         */
        fun executeFlow() {
            val ccVideoMgr = ZoomCCInterface.getZoomCCVideoService()
            if (ccVideoMgr.isLogin()) {
                (ccVideoMgr as? CCVideoMgrImpl)
                    ?.excueteFlow { }
            }
        }

        /**
         * Sends the instruction id together with the id and button text of the item's media; a
         * null item or media passes nulls for both. Like executeFlow, it is silently skipped when
         * not logged in or when the service is another implementation.
         */
        fun sendQuickReply(instructionId: String, quickReplyInfo: MenuItem?) {
            val ccVideoMgr = ZoomCCInterface.getZoomCCVideoService()
            if (ccVideoMgr.isLogin()) {
                (ccVideoMgr as? CCVideoMgrImpl)
                    ?.quickReplyButtonSumbit(
                        instructionId,
                        quickReplyInfo?.media?.id,
                        quickReplyInfo?.media?.buttonText,
                        true
                    ) { }
            }
        }

        fun isStatusIdle(status: Int): Boolean {
            return status == STATUS_IDLE
        }

        fun isStatusPlaying(status: Int): Boolean {
            return status == STATUS_PLAYING
        }

        /**
         * A null type equals no enum constant, so this and the other type checks below return
         * false for null.
         */
        fun isDropdownQuickReply(quickReplyType: ICCIMQuickReplyType?): Boolean {
            return quickReplyType == ICCIMQuickReplyType.ICCIMQuickReplyTypeDropdown
        }

        fun isButtonQuickReply(quickReplyType: ICCIMQuickReplyType?): Boolean {
            return quickReplyType == ICCIMQuickReplyType.ICCIMQuickReplyTypeButton
        }

        fun isVideoMediaType(fileType: ICCVideoInstructionAttrMediaType?): Boolean {
            return fileType == ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeVideo
        }

        fun isSlidesMediaType(fileType: ICCVideoInstructionAttrMediaType?): Boolean {
            return fileType == ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeSlides
        }

        fun isImageTextMediaType(fileType: ICCVideoInstructionAttrMediaType?): Boolean {
            return fileType == ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeImageText
        }

        /**
         * A null info gives an empty list. Media without buttonText are skipped, and if the type
         * is neither button nor dropdown nothing is added at all. Both branches pass the same
         * text, media, instruction id, input type and max wait time. The button branch leaves the
         * third constructor argument at its default, while the dropdown branch passes false. Each
         * item reads the clock on its own, so times within one list can differ slightly.
         */
        fun buildMenuItems(menuItemInfo: MenuItemInfo?): List<MenuItem> {
            val quickReplyList = arrayListOf<MenuItem>()
            menuItemInfo ?: return quickReplyList

            // Example: button type with media texts "Yes", null and "No" gives two items, "Yes"
            // then "No", in source order.
            menuItemInfo.quickReplyMediaList?.forEach { originMedia ->
                originMedia.buttonText?.let {
                    if (isButtonQuickReply(menuItemInfo.quickReplyType)) {
                        quickReplyList.add(
                            MenuItem(
                                it,
                                0,
                                _media = originMedia,
                                time = System.currentTimeMillis(),
                                _instructionId = menuItemInfo.id,
                                _inputType = menuItemInfo.inputType,
                                _maxWaitTime = menuItemInfo.maxWaitTime
                            )
                        )
                    } else if (isDropdownQuickReply(menuItemInfo.quickReplyType)) {
                        quickReplyList.add(
                            MenuItem(
                                it,
                                0,
                                false,
                                originMedia,
                                System.currentTimeMillis(),
                                menuItemInfo.id,
                                menuItemInfo.inputType,
                                menuItemInfo.maxWaitTime
                            )
                        )
                    }
                }
            }

            return quickReplyList
        }

        /**
         * Only a CCVideoSendMediaAttr yields entries. Any other attribute, a null media list or an
         * unhandled media type gives an empty list. The type comes from the attribute rather than
         * from each media, so every entry in one list is of one kind. Each entry also shares the
         * same allowLeaving, auto-play and audio-on settings.
         */
        fun buildSendMediaFileList(instruction: CCVideoInstruction): ArrayList<CollectInputFileInfo> {
            val inputFileInfoList: ArrayList<CollectInputFileInfo> = arrayListOf()
            val sendMediaAttr = (instruction.attr as? CCVideoSendMediaAttr) ?: return inputFileInfoList
            val mediaList = sendMediaAttr.mediaList ?: return inputFileInfoList
            for ((position, currentMedia) in mediaList.withIndex()) {
                var currentFile: CollectInputFileInfo? = null
                // For image-text, the URL and key come from imageFile. The attribute's single
                // audio track is attached to every entry, with its play status held on the
                // AudioFileInfo and not on the entry itself.
                if (sendMediaAttr.mediaType == ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeImageText) {
                    currentFile = CollectInputFileInfo(
                        currentMedia.imageFile?.signedUrl,
                        currentMedia.imageFile?.fileKey,
                        sendMediaAttr.mediaType,
                        currentMedia.formattedText,
                        instruction.id,
                        allowLeaving = sendMediaAttr.allowLeaving,
                        audioFile = AudioFileInfo(
                            sendMediaAttr.audioFile,
                            mediaPlayStatus = MediaPlayStatus(
                                sendMediaAttr.isMediaAutoPlay,
                                sendMediaAttr.isWithAudioOn
                            )
                        )
                    )
                } else if (sendMediaAttr.mediaType == ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeVideo) {
                    // For video, the play status sits on the entry itself, which is where
                    // isAllPlayCompleted and markFileCompleted read it. The auto-transition
                    // duration becomes maxWaitTime. Example: three videos get isFirstVideoFile
                    // true, false, false, so playVideo can auto-play only the first.
                    currentFile =
                        CollectInputFileInfo(
                            currentMedia.videoFile?.signedUrl,
                            currentMedia.videoFile?.fileKey,
                            sendMediaAttr.mediaType,
                            currentMedia.formattedText,
                            instruction.id,
                            maxWaitTime = sendMediaAttr.autoTransitionDuration,
                            allowAutoTransition = sendMediaAttr.allowAutoTransition,
                            allowLeaving = sendMediaAttr.allowLeaving,
                            isFirstVideoFile = mediaList.size == 1 || position == 0,
                            mediaPlayStatus = MediaPlayStatus(
                                sendMediaAttr.isMediaAutoPlay,
                                sendMediaAttr.isWithAudioOn
                            )
                        )
                } else if (sendMediaAttr.mediaType == ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeSlides) {
                    // Built the same way as image-text, but with the URL and key taken from
                    // slidesFile.
                    currentFile = CollectInputFileInfo(
                        currentMedia.slidesFile?.signedUrl,
                        currentMedia.slidesFile?.fileKey,
                        sendMediaAttr.mediaType,
                        currentMedia.formattedText,
                        instruction.id,
                        allowLeaving = sendMediaAttr.allowLeaving,
                        audioFile = AudioFileInfo(
                            sendMediaAttr.audioFile,
                            mediaPlayStatus = MediaPlayStatus(
                                sendMediaAttr.isMediaAutoPlay,
                                sendMediaAttr.isWithAudioOn
                            )
                        )
                    )
                }
                // Stays null only when the media type matched none of the three branches, so such
                // media are dropped.
                currentFile?.let {
                    inputFileInfoList.add(it)
                }
            }
            return inputFileInfoList
        }

        /**
         * Works on the list in place and returns the same list; a null or empty list comes back
         * unchanged. Because isSameFileKey rejects null keys, an item without a key is never
         * replaced. Example: [A(first), B] with replacement B' becomes [A(first=false), B'], so
         * only the new item can keep the first-video flag that playVideo checks.
         */
        fun replaceFileItem(
            fileList: MutableList<CollectInputFileInfo>?,
            fileItem: CollectInputFileInfo
        ): MutableList<CollectInputFileInfo>? {
            if (fileList.isNullOrEmpty()) {
                return fileList
            }

            // The matching item is replaced, every other item loses its first-video flag.
            for ((index, oldFileItem) in fileList.withIndex()) {
                if (isSameFileKey(fileItem.fileKey, oldFileItem.fileKey)) {
                    fileList[index] = fileItem
                } else {
                    fileList[index] = oldFileItem.copy(isFirstVideoFile = false)
                }
            }

            return fileList
        }

        /**
         * Replaces, in place, the first item whose key matches and whose stored path differs, then
         * stops. A matching item that already has this path is skipped, and the search goes on to
         * later items. Passing null as the path clears the path of a matching item that had one.
         */
        fun updateDownloadPath(
            fileList: MutableList<CollectInputFileInfo>?,
            fileKey: String?,
            filePath: String?
        ): MutableList<CollectInputFileInfo>? {
            if (fileList.isNullOrEmpty()) {
                return fileList
            }

            for ((index, oldFileItem) in fileList.withIndex()) {
                if (isSameFileKey(fileKey, oldFileItem.fileKey) &&
                    filePath != oldFileItem.downLoadFilePath
                ) {
                    fileList[index] = oldFileItem.copy(downLoadFilePath = filePath)
                    break
                }
            }

            return fileList
        }

        /**
         * Non-video types always give false, even for an empty list. For video, a null or empty
         * list gives true, and items with no play status count as done. Example: statuses
         * [completed, null, not completed] give false.
         */
        fun isAllPlayCompleted(
            fileItemLists: List<CollectInputFileInfo>?,
            fileType: ICCVideoInstructionAttrMediaType?
        ): Boolean {
            return if (isVideoMediaType(fileType)) {
                if (fileItemLists.isNullOrEmpty()) {
                    true
                } else {
                    fileItemLists.all {
                        it.mediaPlayStatus == null || it.mediaPlayStatus?.isHasPlayCompleted == true
                    }
                }
            } else {
                false
            }
        }

        /**
         * True only when a following item exists, that is, 0 <= position <= size - 2. Example:
         * with three items, positions 0 and 1 are navigable, while 2 and -1 are not; a single item
         * is never navigable.
         */
        fun isPositionNavigable(fileItemLists: List<CollectInputFileInfo>?, position: Int): Boolean {
            val isNavigable = if (fileItemLists.isNullOrEmpty()) {
                false
            } else {
                if (fileItemLists.size > 1) {
                    position < fileItemLists.size - 1 && position >= 0
                } else {
                    false
                }
            }
            return isNavigable
        }

        /**
         * Two null keys do not count as equal, so items without a key never match in the replace,
         * update, mark or restore helpers.
         */
        fun isSameFileKey(
            oldFileKey: String?,
            newFileKey: String?
        ): Boolean {
            return (oldFileKey != null && oldFileKey == newFileKey)
        }

        /**
         * Copies the play-completed state of matching files from [fileList] into [oldFileList].
         */
        fun restorePlayStatus(
            fileList: MutableList<CollectInputFileInfo>?,
            oldFileList: MutableList<CollectInputFileInfo>?
        ): MutableList<CollectInputFileInfo>? {
            // An empty or null new list yields a fresh empty list, dropping the old entries
            // altogether.
            if (fileList.isNullOrEmpty()) {
                return ArrayList()
            }
            // A null or empty old list is returned as is, so there is nothing to restore.
            if (oldFileList.isNullOrEmpty()) {
                return oldFileList
            }

            // Items are paired by index, so fileList must be at least as long as oldFileList. A
            // status is copied only when keys match at the same position. Only isHasPlayCompleted
            // is taken over; the old item's other status fields stay, and an old item with no
            // status stays without one.
            for ((index, oldFileItem) in oldFileList.withIndex()) {
                if (isSameFileKey(fileList[index].fileKey, oldFileItem.fileKey))
                    fileList[index].mediaPlayStatus?.let { mediaPlayStatus ->
                        oldFileList[index] = oldFileItem.copy(
                            mediaPlayStatus = oldFileItem.mediaPlayStatus?.copy(
                                isHasPlayCompleted = mediaPlayStatus.isHasPlayCompleted
                            )
                        )
                    }
            }

            return oldFileList
        }

        /**
         * Acts only when fileInfo has a play status not yet marked complete, so a second call for
         * the same file leaves the list unchanged. The matching slot gets a copy of fileInfo, not
         * of the stored item, so fileInfo's other fields, such as its download path, overwrite the
         * stored ones. Only the first match is changed.
         */
        fun markFileCompleted(
            fileList: MutableList<CollectInputFileInfo>?,
            fileInfo: CollectInputFileInfo?
        ): MutableList<CollectInputFileInfo>? {
            if (fileInfo == null || fileList.isNullOrEmpty()) {
                return fileList
            }

            for ((index, file) in fileList.withIndex()) {
                if (isSameFileKey(fileInfo.fileKey, file.fileKey) &&
                    fileInfo.mediaPlayStatus != null && !fileInfo.mediaPlayStatus!!.isHasPlayCompleted
                ) {
                    fileList[index] = (fileInfo.copy(
                        mediaPlayStatus = fileInfo.mediaPlayStatus?.copy(
                            isHasPlayCompleted = true
                        )
                    ))
                    break
                }
            }

            return fileList
        }

        /**
         * The flag picks which attribute class is expected; if the instruction holds the other
         * class, the result is null. Unlike the send-media list, there is one media. maxWaitTime
         * comes from the attribute for every type, and the audio track comes from the media, not
         * from the attribute. isFirstVideoFile is not set here, so it keeps the constructor
         * default.
         */
        fun buildInputFileInfo(
            instruction: CCVideoInstruction,
            isQuickReply: Boolean
        ): CollectInputFileInfo? {
            val attr = if (isQuickReply) {
                instruction.attr as? CCVideoQuickReplyAttr
            } else {
                instruction.attr as? CCVideoTextInputAttr
            }
            var currentFile: CollectInputFileInfo? = null
            attr?.let {
                // A null or unhandled media type falls into the empty else branch and leaves the
                // result null.
                when (it.mediaType) {
                    ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeImageText -> {
                        currentFile =
                            CollectInputFileInfo(
                                it.media?.imageFile?.signedUrl,
                                it.media?.imageFile?.fileKey,
                                it.mediaType!!,
                                it.formattedText,
                                instruction.id,
                                maxWaitTime = it.maxWaitTime,
                                allowLeaving = it.allowLeaving,
                                audioFile = AudioFileInfo(
                                    it.media?.audioFile,
                                    mediaPlayStatus = MediaPlayStatus(
                                        it.isMediaAutoPlay,
                                        it.isWithAudioOn
                                    )
                                )
                            )
                    }

                    // Video entries get no audio file; their play status sits on the entry itself,
                    // as in the send-media list.
                    ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeVideo -> {
                        currentFile =
                            CollectInputFileInfo(
                                it.media?.videoFile?.signedUrl,
                                it.media?.videoFile?.fileKey,
                                it.mediaType!!,
                                it.formattedText,
                                instruction.id,
                                maxWaitTime = it.maxWaitTime,
                                allowLeaving = it.allowLeaving,
                                mediaPlayStatus = MediaPlayStatus(
                                    it.isMediaAutoPlay,
                                    it.isWithAudioOn
                                )
                            )
                    }

                    ICCVideoInstructionAttrMediaType.ICCVideoInstructionAttrMediaTypeSlides -> {
                        currentFile =
                            CollectInputFileInfo(
                                it.media?.slidesFile?.signedUrl,
                                it.media?.slidesFile?.fileKey,
                                it.mediaType!!,
                                it.formattedText,
                                instruction.id,
                                maxWaitTime = it.maxWaitTime,
                                allowLeaving = it.allowLeaving,
                                audioFile = AudioFileInfo(
                                    it.media?.audioFile,
                                    mediaPlayStatus = MediaPlayStatus(
                                        it.isMediaAutoPlay,
                                        it.isWithAudioOn
                                    )
                                )
                            )
                    }

                    else -> {
                    }
                }
            }
            return currentFile
        }

        /**
         * Picks the dark up or mute icon; updateWhiteVolumeIcon below is the same choice with the
         * white variants.
         */
        fun updateVolumeIcon(isWithAudioOn: Boolean, volumeButton: AppCompatImageView) {
            if (isWithAudioOn) {
                volumeButton.setImageResource(R.drawable.volume_up_icon)
            } else {
                volumeButton.setImageResource(R.drawable.volume_mute_icon)
            }
        }

        fun updateWhiteVolumeIcon(isWithAudioOn: Boolean, volumeButton: AppCompatImageView) {
            if (isWithAudioOn) {
                volumeButton.setImageResource(R.drawable.volume_up_white_icon)
            } else {
                volumeButton.setImageResource(R.drawable.volume_mute_white_icon)
            }
        }

        /**
         * Values 0, 3 and 4 show the play icon; 1 and 2 show the pause icon. Any other value
         * leaves the current icon unchanged.
         */
        fun updatePlayButton(status: Int, playButton: AppCompatImageView) {
            when (status) {
                STATUS_IDLE -> {
                    playButton.setImageResource(R.drawable.icon_play)
                }

                STATUS_PLAYING -> {
                    playButton.setImageResource(R.drawable.icon_pause)
                }

                2 -> {
                    playButton.setImageResource(R.drawable.icon_pause)
                }

                3 -> {
                    playButton.setImageResource(R.drawable.icon_play)
                }

                4 -> {
                    playButton.setImageResource(R.drawable.icon_play)
                }
            }
        }

        /**
         * Renders page 0 at 150 by 200 dp, converted to pixels, and hands the bitmap to Glide only
         * while the activity is valid. A null path returns before the PDF manager is touched, and
         * any Throwable from loading or rendering is swallowed.
         */
        fun loadPdfPreview(
            filepath: String?,
            activity: FragmentActivity?,
            context: Context?,
            imageContent: AppCompatImageView
        ) {
            filepath ?: return
            val pdfManager = PdfDocumentManager.getInstance()
            val pdfDoc: PdfDocument = pdfManager.createDocument(filepath, "")
            try {
                pdfDoc.load()
                val b: Bitmap? = pdfDoc.render(
                    0,
                    ZmUIUtils.dpToPx(context, 150f),
                    ZmUIUtils.dpToPx(context, 200f)
                )
                if (b != null && isActivityValid(activity) && activity != null) {
                    Glide.with(activity)
                        .load(b)
                        .error(R.drawable.zm_image_download_error)
                        .into(imageContent)
                }
            } catch (er: Throwable) {
            }
            // Sits after the try so the document is closed both on success and after a caught
            // failure; it is not reached if createDocument itself throws.
            pdfManager.closeDocument(pdfDoc)
        }

        /**
         * Needs a non-empty path to an existing file. A view that is already open is left alone,
         * so binding again does not reload it. Exceptions from load are swallowed, but unlike the
         * preview, Errors are not caught.
         */
        fun openSlidesPdf(
            filePath: String?,
            pdfView: PDFView
        ) {
            if (filePath.isNullOrEmpty() || !File(filePath).exists()) {
                return
            }
            if (pdfView.isOpened) {
                return
            }
            try {
                pdfView.load(filePath, null)
            } catch (e: Exception) {
            }
        }

        /**
         * A null activity counts as invalid; otherwise the answer comes from ActivityUtils.
         */
        fun isActivityValid(activity: FragmentActivity?): Boolean {
            var isValid = false
            activity?.let {
                isValid = ActivityUtils.isActivityValid(it)
            }
            return isValid
        }

        /**
         * Routes an item by media type, always using its downloaded path rather than its signed
         * URL. Slides become a static first-page preview in the image view, video goes to
         * playVideo and image-text goes to loadImage. An unknown type does nothing.
         */
        fun bindFileToImageView(
            fileItemInfo: CollectInputFileInfo?,
            playerView: ZMMediaPlayerView,
            imageContent: AppCompatImageView,
            activity: FragmentActivity?,
            context: Context?,
            isNeedPostMaxWaitTime: Boolean = false,
            postMaxWaitTime: () -> Unit,
            changeVideoStatusForCountdownTime: (Boolean) -> Unit
        ) {
            fileItemInfo ?: return
            when {
                isSlidesMediaType(fileItemInfo.fileType) -> {
                    loadPdfPreview(
                        fileItemInfo.downLoadFilePath,
                        activity,
                        context,
                        imageContent
                    )
                }

                isVideoMediaType(fileItemInfo.fileType) -> {
                    playVideo(
                        fileItemInfo,
                        fileItemInfo.downLoadFilePath,
                        context,
                        playerView,
                        isNeedPostMaxWaitTime,
                        postMaxWaitTime,
                        changeVideoStatusForCountdownTime
                    )
                }

                isImageTextMediaType(fileItemInfo.fileType) -> {
                    loadImage(fileItemInfo.downLoadFilePath, imageContent, activity)
                }
            }
        }

        /**
         * Same routing as bindFileToImageView, except that slides open in the interactive PDFView
         * and images load into a TouchImageView.
         */
        fun bindFileToSlides(
            fileItemInfo: CollectInputFileInfo?,
            playerView: ZMMediaPlayerView,
            imageContent: TouchImageView,
            slidesPdfView: PDFView,
            activity: FragmentActivity?,
            context: Context?,
            isNeedPostMaxWaitTime: Boolean = false,
            postMaxWaitTime: () -> Unit,
            changeVideoStatusForCountdownTime: (Boolean) -> Unit
        ) {
            fileItemInfo ?: return
            when {
                isSlidesMediaType(fileItemInfo.fileType) -> {
                    openSlidesPdf(
                        fileItemInfo.downLoadFilePath,
                        slidesPdfView
                    )
                }

                isVideoMediaType(fileItemInfo.fileType) -> {
                    playVideo(
                        fileItemInfo,
                        fileItemInfo.downLoadFilePath,
                        context,
                        playerView,
                        isNeedPostMaxWaitTime,
                        postMaxWaitTime,
                        changeVideoStatusForCountdownTime
                    )
                }

                isImageTextMediaType(fileItemInfo.fileType) -> {
                    loadImage(fileItemInfo.downLoadFilePath, imageContent, activity)
                }
            }
        }

        /**
         * The Glide request is tied to the activity's lifecycle and is skipped for a null or
         * invalid activity. The scale type is still set in that case, so the view is configured
         * even when nothing loads.
         */
        fun loadImage(
            filepath: String?,
            imageContent: ImageView,
            activity: FragmentActivity?
        ) {
            if (isActivityValid(activity) && activity != null) {
                Glide.with(activity)
                    .load(filepath)
                    .error(R.drawable.zm_image_download_error)
                    .into(imageContent)
            }
            imageContent.scaleType = ImageView.ScaleType.CENTER_INSIDE
        }

        /**
         * Any player state other than the two constants makes both this and isAudioStopped return
         * false.
         */
        fun isAudioPlaying(): Boolean {
            return AudioPlayerManager.instance.currentState() == STATUS_PLAYING
        }

        fun isAudioStopped(): Boolean {
            return AudioPlayerManager.instance.currentState() == STATUS_IDLE
        }

        /**
         * Does nothing until the player reports a positive duration; the seek bar's max is then
         * set in the same units as getDuration.
         */
        fun setupSeekBar(
            seekBar: SeekBar
        ) {
            if (AudioPlayerManager.instance.getDuration() > 0) {
                seekBar.max = AudioPlayerManager.instance.getDuration()
                seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
                    override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                    }

                    override fun onStartTrackingTouch(seekBar: SeekBar) {
                    }

                    override fun onStopTrackingTouch(seekBar: SeekBar) {
                    }
                })
            }
        }

        /**
         * format the duration of the media file.
         */
        fun formatDurationText(
            fragment: Fragment
        ): String {
            // Reads the duration once and formats that same value on both sides of the " / "
            // separator.
            val duration = AudioPlayerManager.instance.getDuration().toLong()
            return formatDuration(duration, fragment) + " / " + formatDuration(
                duration,
                fragment
            )
        }

        /**
         * A negative value shows the localized placeholder string, while zero and above go to
         * TimeUtils. Example: -1 gives the placeholder, and 0 is formatted as a time.
         */
        fun formatDuration(
            duration: Long,
            fragment: Fragment
        ): String {
            return if (duration >= 0) {
                TimeUtils.formatMinutesSeconds(duration)
            } else {
                fragment.getString(R.string.zm_audio_file_without_init_time)
            }
        }

        /**
         * Builds "progress / total" with the total read from the player. A negative total shows
         * the placeholder on the right-hand side.
         */
        fun formatProgress(
            progress: Long,
            fragment: Fragment
        ): String {
            val duration = AudioPlayerManager.instance.getDuration().toLong()
            return formatDuration(
                progress,
                fragment
            ) + " / " + formatDuration(duration, fragment)
        }

        fun playVideo(
            fileInfo: CollectInputFileInfo,
            filepath: String?,
            context: Context?,
            videoContent: ZMMediaPlayerView,
            isNeedPostMaxWaitTime: Boolean = false,
            postMaxWaitTime: () -> Unit,
            changeVideoStatusForCountdownTime: (Boolean) -> Unit
        ) {
            // Returns early when there is no path or context, or when the view already has a
            // player, so binding the same item again does not restart playback.
            if (filepath == null || context == null || videoContent.hasPlayer()) {
                return
            }
            // Without a play status nothing is set up, not even the player. An image-text or
            // slides entry, whose status sits on its audio file, never reaches this point.
            fileInfo.mediaPlayStatus?.let {
                // Auto-play applies only to the first video. Later videos load paused even when
                // the instruction asks for auto-play.
                videoContent.setPlayWhenReady(it.isMediaAutoPlay && fileInfo.isFirstVideoFile)
                videoContent.setPlayer(context)
                videoContent.setMediaData(filepath)
                // Resumes from the saved position; a progress of 0 or less starts from the
                // beginning.
                if (it.currentProgress > 0) {
                    videoContent.seekTo(it.currentProgress)
                }
                if (it.isWithAudioOn) {
                    videoContent.unmute()
                } else {
                    videoContent.mute()
                }
                // The wait-time and countdown callbacks are registered on the player only when the
                // caller asks for them.
                if (isNeedPostMaxWaitTime) {
                    videoContent.addPlaybackCallbacks(postMaxWaitTime, changeVideoStatusForCountdownTime)
                }
            }
        }
    }
}
