/*
 * Shows a horizontal strip of picked media, where each entry in the items list is either a plain
 * filesystem path or a content:/file: URI string. onCreateViewHolder inflates one of two layouts
 * according to viewStyle and reads the thumbnail size. onBindViewHolder loads the thumbnail
 * through the shared Glide RequestManager, overlays a duration badge and mask on videos, asks the
 * listener whether the item can be picked, and wires the click and delete handlers. The selected
 * index is shared by the click handler, selectPosition and binding. Each change is followed by
 * notifyDataSetChanged, so every visible item is rebound.
 */
package us.zoom.contactscenter.photopicker;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.data.FileInfo;
import us.zoom.contactscenter.util.AccessibilityUtils;
import us.zoom.contactscenter.util.ActivityUtils;
import us.zoom.contactscenter.util.ZmFileUtils;
import us.zoom.contactscenter.util.ZmMimeTypeUtils;
import us.zoom.contactscenter.util.ZmStringUtils;
import us.zoom.contactscenter.util.VideoThumbnailUtils;

public class HorizontalPhotoAdapter extends RecyclerView.Adapter<HorizontalPhotoAdapter.PhotoViewHolder> {
    /**
     * viewStyle is compared only against VIEW_TYPE_V2; any other value, including
     * VIEW_TYPE_DEFAULT, gets the default layout.
     */
    public static final int VIEW_TYPE_V2 = 1;
    public static final int VIEW_TYPE_DEFAULT = 2;
    /**
     * This is the caller's own list, held by reference, so a delete in this adapter removes the
     * entry from the caller's list too.
     */
    public List<String> items;
    public OnPhotoItemListener listener;
    public RequestManager requestManager;
    public int viewStyle;
    public boolean deletable;
    /**
     * The highlighted index in non-deletable mode. It starts at 0, so the first item shows as
     * selected until a click or selectPosition changes it.
     */
    public int selectedPosition;
    /**
     * The edge in pixels of the square size that Glide decodes thumbnails to. It is set in
     * onCreateViewHolder, which always runs before any bind.
     */
    public int photoSize = 0;

    public HorizontalPhotoAdapter(RequestManager requestManager, List<String> list, boolean deletable, OnPhotoItemListener listener, int viewStyle) {
        this.items = list;
        this.requestManager = requestManager;
        this.viewStyle = viewStyle;
        this.listener = listener;
        this.deletable = deletable;
    }

    @Override
    public int getItemCount() {
        // items must be non-null here, even though onBindViewHolder tolerates a null list.
        return this.items.size();
    }

    @Override
    public PhotoViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        // Every holder in one adapter gets the same layout, because the choice depends on
        // viewStyle and not on viewType.
        int layoutResId = this.viewStyle == VIEW_TYPE_V2 ? R.layout.zm_picker_horizental_item_photov2 : R.layout.zm_picker_horizental_item_photo;
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(layoutResId, viewGroup, false);
        PhotoViewHolder holder = new PhotoViewHolder(view);
        // This is re-read on every holder creation and yields the same dimension each time.
        photoSize = viewGroup.getResources().getDimensionPixelSize(R.dimen.zm_picker_bottom_photo_size);
        return holder;
    }

    @Override
    public void onBindViewHolder(final PhotoViewHolder holder, final int position) {
        // A null list, a null entry or an empty path returns before anything is bound, so the
        // holder keeps whatever it showed before.
        if (items == null || items.get(position) == null) return;

        final String path = items.get(position);

        if (ZmStringUtils.Companion.isNullOrEmpty(path)) return;

        final Context context = holder.photoView.getContext();
        boolean isVideo;

        // When the activity is not valid, the image, the video badge and the content description
        // are all skipped. The selection cover and the click handlers below are still applied.
        if (ActivityUtils.isActivityValid(context)) {
            RequestOptions options = new RequestOptions()
                    .centerCrop()
                    .dontAnimate()
                    .override(photoSize, photoSize)
                    .placeholder(R.drawable.zm_image_placeholder)
                    .error(R.drawable.zm_image_download_error);

            // Strings without a content: or file: scheme are treated as filesystem paths. Video
            // detection then works from the path, and the file name becomes the content
            // description.
            if (!path.startsWith("content:") && !path.startsWith("file:")) {
                isVideo = ZmMimeTypeUtils.Companion.isVideoFile(path);
                // setDefaultRequestOptions changes the defaults on the shared manager itself. A
                // 20% size thumbnail is shown first, then the full image, center-cropped to
                // photoSize by photoSize.
                requestManager
                        .setDefaultRequestOptions(options)
                        .load(new File(path))
                        .thumbnail(0.2f)
                        .into(holder.photoView);
                String path1 = ZmFileUtils.Companion.getFileName(path);
                holder.photoView.setContentDescription(path1);
            } else {
                // For URI strings, the item counts as a video only when the resolved MIME type
                // starts with "video/". A missing type means it is not a video.
                Uri uri = Uri.parse(path);
                String mimeType = ZmFileUtils.Companion.getMimeType(context, uri);
                isVideo = ZmStringUtils.Companion.isNullOrEmpty(mimeType) ? false : mimeType.startsWith("video/");
                requestManager
                        .setDefaultRequestOptions(options)
                        .load(Uri.parse(path))
                        .thumbnail(0.2f)
                        .into(holder.photoView);
                // The display name is looked up and set as the content description only when
                // accessibility is enabled.
                if (AccessibilityUtils.isAccessibilityEnabled(context)) {
                    FileInfo fileInfo = ZmFileUtils.Companion.getFileInfo(context, uri);
                    if (fileInfo != null) {
                        String name = fileInfo.getDisplayName();
                        holder.photoView.setContentDescription(name);
                    }
                }

            }

            // Visibility is set on every valid bind, so a recycled holder that last showed a video
            // does not keep its badge or mask.
            PhotoViewHolder.getDurationView(holder).setVisibility(isVideo ? View.VISIBLE : View.GONE);
            PhotoViewHolder.getMaskView(holder).setVisibility(isVideo ? View.VISIBLE : View.GONE);

            if (isVideo) {
                long duration = VideoThumbnailUtils.getDuration(Uri.parse(path));
                // A duration of one hour (3,600,000 ms) or more adds hours. For example, 3,725,000
                // ms formats as "01:02:05", while 125,000 ms formats as "02:05".
                String formatStr = (duration >= 3600000L) ? "HH:mm:ss" : "mm:ss";
                SimpleDateFormat format = new SimpleDateFormat(formatStr, Locale.getDefault());
                // The duration is elapsed time, so it is formatted without a local time zone offset
                format.setTimeZone(TimeZone.getTimeZone("UTC"));
                String date = format.format(new Date(duration));
                PhotoViewHolder.getDurationView(holder).setText(date);
                // The spoken description gets whole seconds through integer division, so 125,400
                // ms becomes 125.
                String videoDuration = context.getString(R.string.zm_accessibility_video_duration_239318, duration / 1000);
                PhotoViewHolder.getDurationView(holder).setContentDescription(videoDuration);
            }
        }

        // Without a listener, every item counts as selectable and no cover is shown.
        boolean canSend = true;

        if (listener != null) {
            canSend = listener.isSelectable(path, position);
        }

        // The cover is shown over items the listener reports as not selectable.
        holder.coverView.setVisibility(canSend ? View.GONE : View.VISIBLE);

        holder.photoView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                 // The holder's position is read when the click happens, not the position captured
                 // at bind time, so it reflects any shifts since binding.
                 int adapterPosition = holder.getAdapterPosition();

                // Selectability is checked again at click time. A refused click changes neither
                // the selection nor the listener state.
                if (listener != null && !listener.isSelectable(path, adapterPosition)) {
                    return;
                }

                // The selection is recorded before the listener is called and before the full
                // rebind, which moves the highlight to the new item.
                selectedPosition = adapterPosition;

                if (listener != null) {
                    listener.onItemClick(view, path, adapterPosition);
                }

                notifyDataSetChanged();
            }
        });

        // In deletable mode the delete button is shown and the selection highlight is not applied.
        // Otherwise the highlight follows selectedPosition.
        if (deletable) {
            holder.deleteView.setVisibility(View.VISIBLE);
            holder.deleteView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (items.size() == 0) {
                        return;
                    }

                    int adapterPosition = holder.getAdapterPosition();
                    // NO_POSITION means the holder is no longer tied to an item, for example
                    // during a removal, so there is nothing to delete.
                    if (adapterPosition == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // The listener is told before the entry is removed, so it can still read items
                    // at this index. The listener is not null-checked here, so a deletable adapter
                    // needs one.
                    listener.onItemDelete(adapterPosition);
                    items.remove(adapterPosition);
                    notifyDataSetChanged();
                }
            });
        } else {
            holder.photoView.setSelected(selectedPosition == position);
        }
    }

    @Override
    public void onViewRecycled(PhotoViewHolder holder) {
        // Cancels any pending Glide load and releases the image, so a request that finishes late
        // cannot draw onto a reused holder.
        this.requestManager.clear(holder.photoView);
        super.onViewRecycled(holder);
    }

    /**
     * Selects an item from code, then rebinds all items so the highlight moves.
     */
    public void selectPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    /**
     * Caches the item's subviews by id once, so binding does not repeat the findViewById lookups.
     */
    public static class PhotoViewHolder extends RecyclerView.ViewHolder {

        public ImageView photoView;
        public ImageView deleteView;
        public View coverView;
        public TextView durationView;
        public View maskView;

        public PhotoViewHolder(View view) {
            super(view);
            photoView = view.findViewById(R.id.iv_photo);
            deleteView = view.findViewById(R.id.iv_delete);
            coverView = view.findViewById(R.id.cover);
            durationView = view.findViewById(R.id.txtDuration);
            maskView = view.findViewById(R.id.mask);
        }

        public static TextView getDurationView(PhotoViewHolder holder) {
            return holder.durationView;
        }

        public static View getMaskView(PhotoViewHolder holder) {
            return holder.maskView;
        }
    }

    public static OnPhotoItemListener getListener(HorizontalPhotoAdapter adapter) {
        return adapter.listener;
    }

    public static List getItems(HorizontalPhotoAdapter adapter) {
        return adapter.items;
    }

    /**
     * Unlike selectPosition, this does not trigger a rebind, so the caller must refresh the
     * adapter itself. It returns the value it was given.
     */
    public static int setSelectedPosition(HorizontalPhotoAdapter adapter, int selectedPosition) {
        adapter.selectedPosition = selectedPosition;
        return selectedPosition;
    }
}
