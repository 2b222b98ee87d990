/*
 * Binds a picker pager page: a FrameLayout root with a play-button image, a ZMGifView and a
 * TouchImageView. bind finds btnPlay, viewGif and viewImage in that order and throws a
 * NullPointerException naming the first missing id. Both inflate overloads end in bind.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.photopicker.TouchImageView;
import us.zoom.contactscenter.photopicker.ZMGifView;

public final class PickerPickerItemPagerBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ImageView btnPlay;

  @NonNull
  public final ZMGifView viewGif;

  @NonNull
  public final TouchImageView viewImage;

  public PickerPickerItemPagerBinding(@NonNull FrameLayout rootView, @NonNull ImageView btnPlay,
      @NonNull ZMGifView viewGif, @NonNull TouchImageView viewImage) {
    this.rootView = rootView;
    this.btnPlay = btnPlay;
    this.viewGif = viewGif;
    this.viewImage = viewImage;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerPickerItemPagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerPickerItemPagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached. The manual addView needs a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.zm_picker_picker_item_pager, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerPickerItemPagerBinding bind(@NonNull View rootView) {
    // Holds the id of the first absent view. A tree lacking both viewGif and viewImage reports
    // viewGif.
    int id;
    missingId: {
      ImageView btnPlay = ViewBindings.findChildViewById(rootView, R.id.btnPlay);
      if (btnPlay == null) {
        id = R.id.btnPlay;
        break missingId;
      }

      // The gif view and the image view are both required, so a layout that carries only one of
      // them cannot be bound.
      ZMGifView viewGif = ViewBindings.findChildViewById(rootView, R.id.viewGif);
      if (viewGif == null) {
        id = R.id.viewGif;
        break missingId;
      }

      TouchImageView viewImage = ViewBindings.findChildViewById(rootView, R.id.viewImage);
      if (viewImage == null) {
        id = R.id.viewImage;
        break missingId;
      }

      // A root of any class other than FrameLayout throws ClassCastException here.
      return new PickerPickerItemPagerBinding((FrameLayout) rootView, btnPlay, viewGif, viewImage);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
