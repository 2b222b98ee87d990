/*
 * Drives a RecyclerView grid of the current media group's images and videos, with an optional
 * camera tile at position 0 on the first group. Selection lives in the inherited selectedKeys
 * list. The first selected item fixes the media type, and a video first item switches the limit to
 * videoSelectionLimit. Tapping a checkbox runs a GIF size check on an IO thread, then toggles
 * selection on the main thread, tells the check-state listener and rebinds every cell so
 * clickability and covers follow the new count. setDisposables must be called first, or checkbox
 * taps change nothing.
 */
package us.zoom.contactscenter.photopicker;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.bumptech.glide.request.RequestOptions;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import lanmenex.MediaGroup;
import lanmenex.MediaItem;
import torbevan.ToastUtil;
import us.zoom.contactscenter.R;
import us.zoom.contactscenter.ZoomCCInterface;
import us.zoom.contactscenter.app.ZMActivity;
import us.zoom.contactscenter.data.FileInfo;
import us.zoom.contactscenter.util.ZmFileUtils;
import us.zoom.contactscenter.util.ZmMimeTypeUtils;
import us.zoom.contactscenter.util.ViewEffectUtils;
import us.zoom.contactscenter.util.ActivityUtils;
import us.zoom.contactscenter.util.FeatureFlags;
import us.zoom.contactscenter.util.CollectionUtils;
import us.zoom.contactscenter.util.ZmStringUtils;
import us.zoom.contactscenter.util.ZmUIUtils;

public class PhotoGridAdapter extends SelectionAdapter<PhotoGridAdapter.PhotoViewHolder> {

  /**
   * Byte cap for GIFs outside MMS mode, 8192 × 1024 = 8,388,608 bytes. Only GIFs are measured
   * against it.
   */
  public static final long MAX_IMAGE_SIZE = 8192 * 1024;
  /**
   * Byte cap for GIFs in MMS mode, 2048 × 1024 = 2,097,152 bytes.
   */
  public static final long MAX_MMS_GIF_SIZE = 2048 * 1024;

  public static final int DEFAULT_SPAN_COUNT = 3;
  public RequestManager glide;

  /**
   * View type for the camera tile, returned by getItemViewType only when the camera is shown and
   * the position is 0.
   */
  public static final int TYPE_CAMERA = 100;
  public static final int TYPE_PHOTO = 101;
  public OnItemCheckStateChangedListener checkStateListener = null;
  public OnPhotoClickListener photoClickListener = null;
  public View.OnClickListener cameraClickListener = null;
  public boolean showCamera = true;
  public boolean isMms = false;
  public boolean photoClickEnabled = true;
  /**
   * Becomes selectionLimit once the first selected key is a video.
   */
  public int videoSelectionLimit = 1;

  /**
   * When non-empty and not in MMS mode, binding re-checks each selected cell with
   * FileLimitUtils.isSelectable and shows it unselected if rejected. The selection list itself is
   * left as it is.
   */
  public String pendingKey = null;
  /**
   * Stays null until setDisposables is called, and while it is null checkbox taps do nothing past
   * the restriction checks.
   */
  public CompositeDisposable disposables;
  public boolean canSelectMore = true;
  public int spanCount = DEFAULT_SPAN_COUNT;
  /**
   * The cell bound at this adapter position gets a brief highlight on its checkbox.
   */
  public int lastClickedPosition = -1;
  public int mediaType = MediaType.NONE;
  /**
   * The limit in force now, as opposed to maxSelection, the configured cap restored whenever the
   * selection empties or starts with an image. A value of 1 or less puts the grid in single-pick
   * mode.
   */
  public int selectionLimit;
  public int maxSelection;
  /**
   * Edge length in pixels passed to Glide's override, screen width divided by spanCount, so 1080
   * px across 3 spans gives 360.
   */
  public int itemSize;
  public long sessionId;
  public Context context;

  public PhotoGridAdapter(Context context, RequestManager glide, List<MediaGroup> groups,
                          int maxSelection, long sessionId) {
    this.groups = groups;
    this.glide = glide;

    setSpanCount(context, DEFAULT_SPAN_COUNT);
    this.maxSelection = maxSelection;
    this.selectionLimit = maxSelection;
    this.sessionId = sessionId;
    this.context = context;
  }

  /**
   * Seeds the selection with a copy of originData and derives type and limit from its first entry.
   * updateMediaType can run here because the delegated constructor has already set context.
   */
  public PhotoGridAdapter(Context context, RequestManager glide, List<MediaGroup> groups,
                          ArrayList<String> originData, int spanCount, int maxSelection,
                          long sessionId) {
    this(context, glide, groups, maxSelection, sessionId);

    setSpanCount(context, spanCount);
    selectedKeys = new ArrayList<>();
    if (originData != null) {
      selectedKeys.addAll(originData);
      updateMediaType();
    }
    this.context = context;
  }

  /**
   * A limit of 1 or less always returns true, so single-pick mode never greys out the grid. With a
   * limit of 9 and 9 selected it returns false.
   */
  public boolean checkCanSelectMore() {
    return getSelectedCount() < selectionLimit || selectionLimit <= 1;
  }

  public void updateCanSelectMore() {
    canSelectMore = checkCanSelectMore();
  }

  public boolean isCameraShown() {
    // The camera tile appears only on the group at index 0, even when showCamera is true.
    return showCamera && currentIndex == 0;
  }

  /**
   * With type NONE nothing is restricted. Once a type is set, items of the other kind are blocked.
   */
  public final boolean isMediaTypeRestricted(MediaItem item) {
    return (mediaType == MediaType.IMAGE && item.isVideo()) || (mediaType == MediaType.VIDEO && !item.isVideo());
  }

  /**
   * Type and limit are recomputed only when the selection becomes empty or has exactly one key, so
   * a set of two or more keeps the type it already had. Here the remaining key is classified by
   * FileLimitUtils.isVideoPath, not by the MIME lookup used in updateMediaType.
   */
  @Override
  public void toggleItem(MediaItem item) {
    super.toggleItem(item);
    if (CollectionUtils.Companion.isEmpty(selectedKeys)) {
      mediaType = MediaType.NONE;
      selectionLimit = maxSelection;
    } else {
      if (selectedKeys.size() == 1) {
        boolean isVideo = FileLimitUtils.isVideoPath(selectedKeys.get(0));
        mediaType = isVideo ? MediaType.VIDEO : MediaType.IMAGE;
        selectionLimit = isVideo ? videoSelectionLimit : maxSelection;
      }
    }
  }

  /**
   * Convert the selected media item to a list of paths.
   * @return path list of selected media
   */
  public ArrayList<String> getSelectedPaths() {
    // Returns a new list, so callers can change it without touching selectedKeys.
    ArrayList<String> list = new ArrayList<>(getSelectedCount());
    list.addAll(selectedKeys);
    return list;
  }

  @Override
  public int getItemCount() {
    // An empty group list yields no photo cells, though the camera tile is still counted if shown.
    int count = groups.size() == 0 ? 0 : getCurrentItems().size();

    return  isCameraShown() ? count + 1 : count;
  }

  @Override
  public int getItemViewType(int position) {
    if (isCameraShown() && position == 0) {
      return TYPE_CAMERA;
    }

    return TYPE_PHOTO;
  }

  public final void setSpanCount(Context context, int spanCount) {
    this.spanCount = spanCount;

    WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
    // itemSize keeps its old value when no WindowManager is available.
    if (windowManager != null) {
      itemSize = ZmUIUtils.getScreenWidth(context) / spanCount;
    }
  }

  /**
   * Only the first selected key decides. content: and file: strings are resolved through a MIME
   * lookup and count as video when the type starts with "video/". Other strings go through a path
   * check. An empty MIME result leaves the item classed as an image.
   */
  public final void updateMediaType() {
    if (context == null) return;

    if (!CollectionUtils.Companion.isEmpty(selectedKeys)) {
      String path = selectedKeys.get(0);
      boolean isVideo = false;

      if (path.startsWith("content:") || path.startsWith("file:")) {
        Uri uri = Uri.parse(path);
        String mineType = ZmFileUtils.Companion.getMimeType(context, uri);
        if (!ZmStringUtils.Companion.isNullOrEmpty(mineType)) {
          isVideo = mineType.startsWith("video/");
        }
      } else {
        isVideo = ZmMimeTypeUtils.Companion.isVideoFile(path);
      }

      mediaType = isVideo ? MediaType.VIDEO : MediaType.IMAGE;
      selectionLimit = isVideo ? videoSelectionLimit : maxSelection;
    } else {
      mediaType = MediaType.NONE;
      selectionLimit = maxSelection;
    }
  }

  @Override
  public PhotoViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
    // Camera and photo cells share one layout. The camera variant hides the checkbox and centers
    // its icon.
    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.zm_picker_item_photo, parent, false);
    PhotoViewHolder holder = new PhotoViewHolder(view);
    if (viewType == TYPE_CAMERA) {
      PhotoViewHolder.getSelectedView(holder).setVisibility(View.GONE);
      PhotoViewHolder.getImageView(holder).setScaleType(ImageView.ScaleType.CENTER);

      // Bound once at creation, which holds because RecyclerView only reuses a holder for the same
      // view type.
      PhotoViewHolder.getImageView(holder).setOnClickListener(v -> {
        if (cameraClickListener != null) {
          cameraClickListener.onClick(v);
        }
      });
    }

    return holder;
  }

  @Override
  public void onBindViewHolder(PhotoViewHolder holder, int position) {
    int viewType = getItemViewType(position);
    if (viewType == TYPE_PHOTO) {

      List<MediaItem> items = getCurrentItems();
      // Shifts the index by one when the camera tile takes position 0.
      MediaItem image = isCameraShown() ? items.get(position - 1) : items.get(position);

      if (ActivityUtils.isActivityValid(PhotoViewHolder.getImageView(holder).getContext())) {
        RequestOptions options = new RequestOptions();
        options.centerCrop().dontAnimate().override(itemSize, itemSize)
                .placeholder(R.drawable.zm_image_placeholder)
                .error(R.drawable.zm_image_download_error);

        // With the URI flag on, only the URI is loaded, and an item without one gets no image
        // request.
        if (FeatureFlags.Companion.isUriEnabled()) {
          if (image.getUri() != null) {
            glide.setDefaultRequestOptions(options).load(image.getUri())
                    .thumbnail(0.5f)
                    .into(PhotoViewHolder.getImageView(holder));
          }
        } else if (!ZmStringUtils.Companion.isNullOrEmpty(image.getPath())) {
          glide.setDefaultRequestOptions(options).load(new File(image.getPath()))
                  .thumbnail(0.5f)
                  .into(PhotoViewHolder.getImageView(holder));
        }

        PhotoViewHolder.getDurationView(holder).setVisibility(image.isVideo() ? View.VISIBLE : View.GONE);
        PhotoViewHolder.getMaskView(holder).setVisibility(image.isVideo() ? View.VISIBLE : View.GONE);

        if (image.isVideo()) {
          // Durations are in milliseconds. For example, 3,725,000 ms gives 3725 s, shown as
          // 01:02:05, and 125,000 ms gives 02:05.
          final long totalSeconds = image.getDuration() / 1000;
          String time = image.getDuration() >= 60 * 60 * 1000
                  ? String.format(Locale.getDefault(), "%02d:%02d:%02d", totalSeconds / 3600,
                          (totalSeconds / 60) % 60, totalSeconds % 60)
                  : String.format(Locale.getDefault(), "%02d:%02d", (totalSeconds / 60) % 60,
                          totalSeconds % 60);
          PhotoViewHolder.getDurationView(holder).setText(time);
          if (context != null) {
            String durationDescription = context.getString(
                    R.string.zm_accessibility_video_duration_239318, image.getDuration() / 1000);
            PhotoViewHolder.getDurationView(holder).setContentDescription(durationDescription);
          }
        }
      }

      boolean selected = isSelected(image);

      if (context != null) {
        PhotoViewHolder.getSelectedView(holder).setContentDescription(selected
                ? context.getString(R.string.zm_accessibility_icon_item_selected_19247)
                : context.getString(R.string.zm_accessibility_icon_item_unselected_151495));
      }

      // Both branches show the stored selection state. The second one also clears that display
      // when a pending key is set, MMS is off and the path fails the selectability check.
      if (!selected || isMms || ZmStringUtils.Companion.isNullOrEmpty(pendingKey)) {
        PhotoViewHolder.getSelectedView(holder).setSelected(selected);
        PhotoViewHolder.getImageView(holder).setSelected(selected);
      } else {
        PhotoViewHolder.getSelectedView(holder).setSelected(selected);
        PhotoViewHolder.getImageView(holder).setSelected(selected);

        String path = FeatureFlags.Companion.isUriEnabled() && image.getUri() != null
                ? image.getUri().toString()
                : image.getPath();
        if (!FileLimitUtils.isSelectable(sessionId, path)) {
          PhotoViewHolder.getSelectedView(holder).setSelected(false);
          PhotoViewHolder.getImageView(holder).setSelected(false);
        }
      }

      PhotoViewHolder.getImageView(holder).setContentDescription(getContentDescription(image, selected));

      // Restricted items ignore taps. When photoClickEnabled is false, a tap on the image is
      // forwarded to the checkbox, so it toggles selection instead of opening the item.
      PhotoViewHolder.getImageView(holder).setOnClickListener(v -> {
        if (isMediaTypeRestricted(image)) {
          return;
        }
        if (photoClickListener != null) {
          lastClickedPosition = holder.getAdapterPosition();
          if (photoClickEnabled) {
            photoClickListener.onPhotoClick(v, lastClickedPosition, isCameraShown());
          } else {
            PhotoViewHolder.getSelectedView(holder).performClick();
          }
        }
      });

      PhotoViewHolder.getSelectedView(holder).setOnClickListener(v -> {
        if (isMediaTypeRestricted(image)) {
          PhotoViewHolder.getSelectedView(holder).setSelected(false);
          PhotoViewHolder.getImageView(holder).setSelected(false);
          return;
        }

        // The selectability check and its limit message run only when context is a ZMActivity.
        if (context instanceof ZMActivity) {
          String path = FeatureFlags.Companion.isUriEnabled() && image.getUri() != null
                  ? image.getUri().toString()
                  : image.getPath();
          if (!FileLimitUtils.isSelectable(sessionId, path)) {
            FileLimitUtils.showSelectionLimit((ZMActivity) context, sessionId);
            PhotoViewHolder.getSelectedView(holder).setSelected(false);
            PhotoViewHolder.getImageView(holder).setSelected(false);
            return;
          }
        }

        // Captured at tap time because the asynchronous callback below runs later and needs this
        // position.
        int adapterPosition = holder.getAdapterPosition();
        if (disposables != null) {
          // Only GIFs are measured. Anything else passes as not large, and so does a URI whose
          // file info comes back null.
          Disposable disposable = Observable.create(
                  (ObservableOnSubscribe<Boolean>) emitter -> {
                    long maxSize = isMms ? MAX_MMS_GIF_SIZE : MAX_IMAGE_SIZE;
                    boolean isLargeFile;
                    if (FeatureFlags.Companion.isUriEnabled()) {
                      if (image.getUri() != null
                              && "image/gif".equals(ZmFileUtils.Companion.getMimeType(
                                      ZoomCCInterface.INSTANCE.getApplication(), image.getUri()))) {
                        FileInfo fileInfo = ZmFileUtils.Companion.getFileInfo(
                                ZoomCCInterface.INSTANCE.getApplication(), image.getUri());
                        isLargeFile = fileInfo != null && fileInfo.getSize() > maxSize;
                      } else {
                        isLargeFile = false;
                      }
                    } else {
                      isLargeFile = "image/gif".equals(ZmMimeTypeUtils.getMimeTypeByPath(image.getPath()))
                              && new File(image.getPath()).length() > maxSize;
                    }
                    emitter.onNext(isLargeFile);
                  }).subscribeOn(Schedulers.io())
                  .observeOn(AndroidSchedulers.mainThread())
                  .subscribe(isLargeFile -> {
                    // A null result is treated like an oversized file, so nothing is toggled.
                    if (isLargeFile == null || isLargeFile) {
                      int message = isMms ? R.string.zm_pbx_mms_gif_too_large_187397 : R.string.zm_msg_img_too_large;
                      ToastUtil.showResourceToast(ZoomCCInterface.INSTANCE.getApplication(),
                              message, 1);
                      return;
                    }

                    // Predicts the count after the toggle. For example, with a limit of 9 and 9
                    // selected, tapping an unselected item gives 10, which is over the limit, so
                    // no toggle happens.
                    int selectedCount = getSelectedItems() == null ? 0 : getSelectedItems().size();
                    int newSelectedCount = isSelected(image) ? selectedCount - 1 : selectedCount + 1;
                    if (isWithinLimit(newSelectedCount)) {
                      // In single-pick mode a tap only deselects the current item or selects when
                      // nothing is selected. Tapping a second item while one is chosen does
                      // nothing.
                      if (selectionLimit > 1) {
                        toggleItem(image);
                        notifyItemChanged(adapterPosition);
                      } else {
                        if (getSelectedCount() > 0) {
                          if (isSelected(image)) {
                            toggleItem(image);
                            notifyItemChanged(adapterPosition);
                          }
                        } else {
                          toggleItem(image);
                          notifyItemChanged(adapterPosition);
                        }
                      }
                    }

                    // Runs whether or not a toggle happened above. It passes the post-toggle
                    // selected state and a count shifted by one from the current size.
                    if (checkStateListener != null) {
                      int selectedSize = getSelectedItems().size();
                      checkStateListener.onCheckStateChanged(isSelected(image), adapterPosition, image,
                              isSelected(image) ? selectedSize - 1 : selectedSize + 1);
                      lastClickedPosition = adapterPosition;
                    }
                    canSelectMore = checkCanSelectMore();
                    // A full refresh, because reaching or leaving the limit changes clickability
                    // and covers on every cell, not just this one.
                    notifyDataSetChanged();

                  });
          disposables.add(disposable);
        }
      });

      // Once the limit is reached, unselected cells stop taking clicks and show the cover view,
      // while selected ones stay clickable so they can be removed.
      PhotoViewHolder.getSelectedView(holder).setClickable(canSelectMore || selected);
      PhotoViewHolder.getImageView(holder).setClickable(canSelectMore || selected);

      holder.itemView.setAlpha(isMediaTypeRestricted(image) ? 0.5f : 1.0f);

      PhotoViewHolder.getCoverView(holder).setVisibility((canSelectMore || selected) ? View.GONE : View.VISIBLE);

      if (lastClickedPosition == position) {
        ViewEffectUtils.highlight(PhotoViewHolder.getSelectedView(holder), 100L);
      }
    } else {
      // Camera cells only get their icon here. Their click handler was set in onCreateViewHolder.
      PhotoViewHolder.getImageView(holder).setImageResource(R.drawable.zm_picker_camera);
    }
  }

  /**
   * Joins the selection-state string with the file name, formatted date and size text, separated
   * by two spaces. It returns an empty string when context is null.
   */
  public final String getContentDescription(MediaItem image, boolean selected) {
    String name = ZmStringUtils.Companion.isNullOrEmpty(image.getFileName()) ? "" : image.getFileName();

    return context != null ? (selected ? context.getString(R.string.zm_accessibility_icon_item_selected_19247)
            : context.getString(R.string.zm_accessibility_icon_item_unselected_151495)) + name + "  "
            + image.getFormattedDate() + "  " + image.getSizeText() : "";
  }

  /**
   * Update the displayed items when paths are updated
   * @param paths paths of input media items to be set
   */
  public void setSelectedPaths(List<String> paths) {
    if (selectedKeys != null) {
      selectedKeys.clear();
    } else {
      selectedKeys = new ArrayList<>();
    }
    selectedKeys.addAll(paths);
    updateMediaType();
    notifyDataSetChanged();
  }

  @Override
  public void onViewRecycled(PhotoViewHolder holder) {
    // Cancels any pending Glide load for the recycled view, so an old image can't land in a reused
    // cell.
    glide.clear(PhotoViewHolder.getImageView(holder));
    super.onViewRecycled(holder);
  }

  /**
   * Looks up the child views once per inflated cell. The static getters return these cached
   * references.
   */
  public static class PhotoViewHolder extends RecyclerView.ViewHolder {

    public ImageView imageView;
    public View selectedView;
    public View coverView;
    public TextView durationView;
    public View maskView;

    public PhotoViewHolder(View itemView) {
      super(itemView);

      imageView = itemView.findViewById(R.id.iv_photo);
      selectedView = itemView.findViewById(R.id.v_selected);
      coverView = itemView.findViewById(R.id.cover);
      durationView = itemView.findViewById(R.id.txtDuration);
      maskView = itemView.findViewById(R.id.mask);
    }

    public static View getSelectedView(PhotoViewHolder holder) {
      return holder.selectedView;
    }

    public static TextView getDurationView(PhotoViewHolder holder) {
      return holder.durationView;
    }

    public static ImageView getImageView(PhotoViewHolder holder) {
      return holder.imageView;
    }

    public static View getMaskView(PhotoViewHolder holder) {
      return holder.maskView;
    }

    public static View getCoverView(PhotoViewHolder holder) {
      return holder.coverView;
    }
  }

  public void setDisposables(CompositeDisposable disposables) {
    this.disposables = disposables;
  }

  public void setPendingKey(String pendingKey) {
    this.pendingKey = pendingKey;
  }

  public void setMms(boolean mms) {
    isMms = mms;
  }

  public void setShowCamera(boolean showCamera) {
    this.showCamera = showCamera;
  }

  public void setPhotoClickEnabled(boolean photoClickEnabled) {
    this.photoClickEnabled = photoClickEnabled;
  }

  /**
   * Judge if the total number of selected items does not exceed the count limit or there is no limit (limit <= 1)
   * @param count selected photo count
   * @return if the selected item count is not larger than the limit
   */
  public boolean isWithinLimit(int count) {
    // For example, with a limit of 5, a count of 5 passes and 6 fails. With a limit of 1 or less
    // every count passes.
    return count <= selectionLimit || selectionLimit <= 1;
  }

  public void setOnCameraClickListener(View.OnClickListener clickListener) {
    this.cameraClickListener = clickListener;
  }

  public void setOnItemCheckStateChangedListener(OnItemCheckStateChangedListener listener) {
    this.checkStateListener = listener;
  }

  public void setOnPhotoClickListener(OnPhotoClickListener photoClickListener) {
    this.photoClickListener = photoClickListener;
  }

  /**
   * Values for the mediaType field. With source retention the annotation exists only at compile
   * time.
   */
  @Retention(RetentionPolicy.SOURCE)
  public @interface MediaType {
    int NONE = 0;
    int IMAGE = 1;
    int VIDEO = 2;
  }
}
