/*
 * Helpers shared by message views: they build bubble backgrounds, test whether a message carries
 * text, image, file or FAQ content, and load avatars into an image view through Glide. Each avatar
 * loader applies the same center-crop plus 12 dp rounded-corner transform. Each also uses the
 * view's current drawable as placeholder, so a rebound view keeps its old avatar until the new one
 * arrives. The functions keep no state and can be called in any order.
 */
package us.zoom.contactscenter.im.view.message

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.AppCompatImageView
import avatar.TextAvatar
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import java.io.File
import us.zoom.contactscenter.CCIMFAQContent
import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.FileType
import us.zoom.contactscenter.data.MessageItem
import us.zoom.contactscenter.richtext.ZMRichTextUtil
import us.zoom.contactscenter.util.ZmUIUtils

class MessageViewHelper {
    companion object{
        /**
         * The fourth argument is the inverse of isSendByMe, so received messages pass true and
         * sent ones false, while the second argument is fixed at 0.
         */
        fun createBackground(context: Context, onlyMessageShow: Boolean, isSendByMe: Boolean): Drawable =
            MessageBackgroundDrawable(context, 0, onlyMessageShow, isSendByMe.not())

        /**
         * Returns false only when the plain text is null or empty and the spanned text built from
         * formattedText is also empty; either one being non-empty makes it true.
         */
        fun hasContent(item: MessageItem) =
            if (item.text.isNullOrEmpty() && ZMRichTextUtil.buildSpannedText(item.formattedText).isEmpty()) {
                false
            } else {
                true
            }

        fun applyBackground(
            layout: ViewGroup,
            context: Context,
            onlyMessageShow: Boolean,
            isSendByMe: Boolean
        ) {
            layout.background = createBackground(context, onlyMessageShow, isSendByMe)
        }

        fun loadAvatar(
            screenName: String?,
            backgroundColor: String?,
            imgAvatar: AppCompatImageView
        ) {
            // A null screen name starts no request and leaves the view as it is.
            screenName?.let{name->
                try {
                    // get background color for avatar
                    val color = Color.parseColor(backgroundColor)
                    Glide.with(imgAvatar.context)
                        .load(TextAvatar(name, color))
                        .apply(
                            RequestOptions()
                                .transform(CenterCrop(), RoundedCorners(ZmUIUtils.dpToPx(imgAvatar.context, 12.0f)))
                        )
                        .error(R.drawable.zm_no_avatar)
                        .placeholder(imgAvatar.drawable)
                        .into(imgAvatar)
                } catch (e: Exception) { // e.g. unable to parse color
                    Glide.with(imgAvatar.context)
                        .load(TextAvatar(name, name))
                        .apply(
                            RequestOptions()
                                .transform(CenterCrop(), RoundedCorners(ZmUIUtils.dpToPx(imgAvatar.context, 12.0f)))
                        )
                        .error(R.drawable.zm_no_avatar)
                        .placeholder(imgAvatar.drawable)
                        .into(imgAvatar)
                }
            }
        }

        fun loadAvatar(
            url: String?,
            imgAvatar: AppCompatImageView
        ) {
            // The request runs asynchronously; if it fails, zm_no_avatar replaces the placeholder.
            Glide.with(imgAvatar.context)
                .load(url)
                .apply(
                    RequestOptions()
                        .transform(CenterCrop(), RoundedCorners(ZmUIUtils.dpToPx(imgAvatar.context, 12.0f)))
                )
                .error(R.drawable.zm_no_avatar)
                .placeholder(imgAvatar.drawable)
                .into(imgAvatar)
        }

        fun loadAvatar(
            drawable: Drawable?,
            imgAvatar: AppCompatImageView
        ) {
            Glide.with(imgAvatar.context)
                .load(drawable)
                .apply(
                    RequestOptions()
                        .transform(CenterCrop(), RoundedCorners(ZmUIUtils.dpToPx(imgAvatar.context, 12.0f)))
                )
                .error(R.drawable.zm_no_avatar)
                .placeholder(imgAvatar.drawable)
                .into(imgAvatar)
        }

        fun loadAvatar(
            screenName: String?,
            imgAvatar: AppCompatImageView,
            context: Context
        ) {
            // Unlike the other overloads, this one binds the request to the view itself, converts
            // dp with the passed context, and shows zm_image_download_error on failure.
            screenName?.let{name->
                Glide.with(imgAvatar)
                    .load(TextAvatar(name, name))
                    .apply(
                        RequestOptions()
                            .transform(CenterCrop(), RoundedCorners(ZmUIUtils.dpToPx(context, 12.0f)))
                    )
                    .error(R.drawable.zm_image_download_error)
                    .placeholder(imgAvatar.drawable)
                    .into(imgAvatar)
            }
        }

        fun updateMessageVisibility(isSendByMe: Boolean, onlyMessageShow: Boolean, imgAvatar: AppCompatImageView, layoutMsgInfo: View) {
            // INVISIBLE still reserves the avatar's space, so a received bubble keeps its indent
            // when its avatar is hidden; sent messages never show an avatar.
            if (onlyMessageShow) {
                imgAvatar.visibility = if (isSendByMe) View.GONE else View.INVISIBLE
                layoutMsgInfo.visibility = View.GONE
            } else {
                imgAvatar.visibility = if (isSendByMe) View.GONE else View.VISIBLE
                layoutMsgInfo.visibility = View.VISIBLE
            }
        }

        /**
         * True when the message carries at least one image file.
         */
        fun isImageMessage(item: MessageItem) = item.fileList?.any { it.fileType == FileType.IMAGE } == true

        /**
         * Counts entries that are IMAGE or OTHER and have either an existing local file or a
         * non-empty fileKey; any entry of another type, or one with neither, makes the counts
         * differ. A null list gives false, and an empty list gives true because 0 == 0. For
         * example, with three files where one image has a missing path and no key, 2 != 3 returns
         * false.
         */
        fun allFilesAvailable(item: MessageItem): Boolean {
            val fileList = item.fileList ?: return false
            val numFiles = fileList.count {
                ( (it.fileType == FileType.OTHER ||
                        it.fileType == FileType.IMAGE) &&
                        ((!it.filePath.isNullOrEmpty() && File(it.filePath!!).exists()) ||
                                !it.fileKey.isNullOrEmpty() ) )
            }
            return numFiles == fileList.size
        }

        /**
         * A null FAQ yields false; otherwise any one non-empty field among title, content and url
         * is enough for true.
         */
        fun hasFaqContent(faq: CCIMFAQContent?) = faq?.let {
            !it.title.isNullOrEmpty() || !it.content.isNullOrEmpty() || !it.url.isNullOrEmpty()
        } ?: false
    }
}
