/*
 * Binds a photo item layout: a FrameLayout root over a cover view, a delete ImageView, two
 * RoundedImageViews for the photo and a mask, and a duration TextView. bind finds the five
 * children in the order cover, delete, photo, mask, duration. The first one that is absent stops
 * it with a NullPointerException naming that resource.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.im.view.roundedview.RoundedImageView;

public final class PickerHorizontalItemPhotoBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final View cover;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final RoundedImageView ivPhoto;

  @NonNull
  public final RoundedImageView mask;

  @NonNull
  public final TextView txtDuration;

  public PickerHorizontalItemPhotoBinding(@NonNull FrameLayout rootView, @NonNull View cover,
      @NonNull ImageView ivDelete, @NonNull RoundedImageView ivPhoto,
      @NonNull RoundedImageView mask, @NonNull TextView txtDuration) {
    this.root = rootView;
    this.cover = cover;
    this.ivDelete = ivDelete;
    this.ivPhoto = ivPhoto;
    this.mask = mask;
    this.txtDuration = txtDuration;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PickerHorizontalItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    // The single-argument form inflates with no parent, so the root gets no layout parameters from
    // a container until it is added to one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerHorizontalItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_picker_horizental_item_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerHorizontalItemPhotoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cover;
      View cover = ViewBindings.findChildViewById(rootView, id);
      if (cover == null) {
        break missingId;
      }

      id = R.id.iv_delete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.iv_photo;
      // ivPhoto and mask share the RoundedImageView type, and each must have that type in the
      // layout. findChildViewById's generic result is cast on assignment, so a mismatch throws
      // ClassCastException here.
      RoundedImageView ivPhoto = ViewBindings.findChildViewById(rootView, id);
      if (ivPhoto == null) {
        break missingId;
      }

      id = R.id.mask;
      RoundedImageView mask = ViewBindings.findChildViewById(rootView, id);
      if (mask == null) {
        break missingId;
      }

      id = R.id.txtDuration;
      TextView txtDuration = ViewBindings.findChildViewById(rootView, id);
      if (txtDuration == null) {
        break missingId;
      }

      return new PickerHorizontalItemPhotoBinding((FrameLayout) rootView, cover, ivDelete, ivPhoto,
          mask, txtDuration);
    }
    // This is reached only through a break. The message ends with the resource name of the view
    // whose lookup failed; for example, if only the delete icon is missing, it names that icon's
    // ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
