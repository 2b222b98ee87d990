/*
 * Draws one picker tile for a PreviewImageItem in a horizontal strip. initView inflates the layout
 * and caches its child views while the view is built, so bind can be called again each time the
 * view is reused. bind loads the image with Glide at a fixed square size and decides whether the
 * item is a video. For videos it shows a formatted duration over a mask. It then sets the disabled
 * cover, the click handler, and either the delete button or the selected state, sending clicks to
 * the listener it is given.
 */
package us.zoom.contactscenter.photopicker

import android.content.Context
import android.net.Uri
import android.util.AttributeSet
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import us.zoom.contactscenter.R
import us.zoom.contactscenter.data.PreviewImageItem
import us.zoom.contactscenter.util.AccessibilityUtils
import us.zoom.contactscenter.util.ActivityUtils
import us.zoom.contactscenter.util.VideoThumbnailUtils
import us.zoom.contactscenter.util.ZmFileUtils
import us.zoom.contactscenter.util.ZmStringUtils
import us.zoom.contactscenter.util.ZmMimeTypeUtils

class HorizentalImageItemView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : BaseImageItemView(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "HorizentalImageItemView"
    }

    private lateinit var imageView: ImageView
    private lateinit var delete: ImageView
    private lateinit var coverView: View
    private lateinit var txtDuration: TextView
    private lateinit var mask: View
    /**
     * Edge length in pixels of the square Glide decodes into; read from resources in initView.
     */
    private var bottomPhotoSize = 0

    /**
     * Runs during construction, so the lateinit views are assigned before bind can touch them.
     */
    init {
        initView()
    }

    private fun initView() {
        val rootView = inflate(
            context,
            R.layout.zm_picker_horizental_item_photo, this
        )
        imageView = rootView.findViewById(R.id.iv_photo)
        delete = rootView.findViewById(R.id.iv_delete)
        coverView = rootView.findViewById(R.id.cover)
        txtDuration = rootView.findViewById(R.id.txtDuration)
        mask = rootView.findViewById(R.id.mask)
        bottomPhotoSize = context.resources.getDimensionPixelSize(R.dimen.zm_picker_bottom_photo_size)
    }

    override fun bind(item: PreviewImageItem, listener: ImageItemClickListener) {
        val sort = item.imagePath
        // If the context's activity is not valid, image loading and the duration label are
        // skipped, but the cover, click and delete handling below still run.
        if (ActivityUtils.isActivityValid(context)) {
            val requestOptions = RequestOptions()
                .centerCrop()
                .dontAnimate()
                .override(bottomPhotoSize, bottomPhotoSize)
                .placeholder(R.drawable.zm_image_placeholder)
                .error(R.drawable.zm_image_download_error)
            val durationVisible: Boolean
            // Paths with a content: or file: scheme are loaded as Uris and typed by the MIME type
            // from ZmFileUtils; a null or empty type counts as not a video. Any other string is
            // treated as a file system path.
            if(sort.startsWith("content:") || sort.startsWith("file:")) {
                val uri = Uri.parse(sort)
                val fileInfo = ZmFileUtils.getMimeType(context, uri)
                durationVisible = if(ZmStringUtils.isNullOrEmpty(fileInfo)) false else fileInfo!!.startsWith("video/")
                // Memory and disk caching are both off, so every bind decodes again;
                // thumbnail(0.2f) shows a 20% size version while the full image loads.
                Glide.with(context)
                    .setDefaultRequestOptions(requestOptions)
                    .load(Uri.parse(sort))
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .thumbnail(0.2f)
                    .into(imageView)
                // The display name is queried only while accessibility is on, and applied only
                // when file info comes back.
                if (AccessibilityUtils.isAccessibilityEnabled(context)) {
                    val imageItem = ZmFileUtils.getFileInfo(context, uri)
                    if (imageItem != null) {
                        val desc = imageItem.displayName
                        imageView.contentDescription = desc
                    }
                }
            } else {
                val file = File(sort)
                durationVisible = ZmMimeTypeUtils.isVideoFile(sort)
                Glide.with(context)
                    .setDefaultRequestOptions(requestOptions)
                    .load(file)
                    .skipMemoryCache(true)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .thumbnail(0.2f)
                    .into(imageView)
                imageView.contentDescription = ZmFileUtils.getFileName(sort)
            }
            txtDuration.visibility = if (durationVisible) VISIBLE else GONE
            mask.visibility = if (durationVisible) View.VISIBLE else View.GONE
            if (durationVisible) {
                val duration = VideoThumbnailUtils.getDuration(Uri.parse(sort))
                // One hour (3,600,000 ms) or more adds an hours field; for example 95,000 ms gives
                // "01:35" and 3,725,000 ms gives "01:02:05".
                val df = if (duration >= 60 * 60 * 1000) {
                    "HH:mm:ss"
                } else {
                    "mm:ss"
                }
                val format = SimpleDateFormat(df, Locale.getDefault())
                // the duration is a length of time, not a point in the local time zone
                format.timeZone = TimeZone.getTimeZone("UTC")
                val time = format.format(Date(duration))
                txtDuration.text = time
                // The spoken duration is in whole seconds, so 95,500 ms is read as 95.
                txtDuration.contentDescription =
                    context.getString(
                        R.string.zm_accessibility_video_duration_239318,
                        duration / 1000
                    )
            }
        }
        // The cover marks items that cannot be selected; it is set to shown or hidden on every
        // bind.
        coverView.visibility = if (item.canSelected) GONE else VISIBLE
        imageView.setOnClickListener {
            listener.onItemClick(item)
        }

        // When the delete button is shown, the selected state is left as it was. Otherwise the
        // tile is selected only when its index equals the current selection index.
        if (item.showDeleteBtn) {
            delete.visibility = VISIBLE
            delete.setOnClickListener {
                listener.onDeleteClick(item)
            }
        } else {
            imageView.isSelected = (item.currentSelectedIndex == item.index)
        }
    }
}
