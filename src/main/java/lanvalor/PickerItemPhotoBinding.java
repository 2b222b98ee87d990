/*
 * Binds a photo cell of the picker: a SquareItemLayout root with cover and mask views, the photo
 * image, a duration text and a selected-state image. bind resolves the five children in field
 * order and throws a NullPointerException naming the first missing id. Both inflate overloads
 * route through bind.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.photopicker.SquareItemLayout;

public final class PickerItemPhotoBinding implements ViewBinding {
  @NonNull
  public final SquareItemLayout rootView;

  /**
   * cover and mask are typed as plain View, so any view class in the layout satisfies their
   * lookups.
   */
  @NonNull
  public final View cover;

  @NonNull
  public final ImageView ivPhoto;

  @NonNull
  public final View mask;

  @NonNull
  public final TextView txtDuration;

  @NonNull
  public final ImageView vSelected;

  public PickerItemPhotoBinding(@NonNull SquareItemLayout rootView, @NonNull View cover,
      @NonNull ImageView ivPhoto, @NonNull View mask, @NonNull TextView txtDuration,
      @NonNull ImageView vSelected) {
    this.rootView = rootView;
    this.cover = cover;
    this.ivPhoto = ivPhoto;
    this.mask = mask;
    this.txtDuration = txtDuration;
    this.vSelected = vSelected;
  }

  @Override
  @NonNull
  public SquareItemLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerItemPhotoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerItemPhotoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached, and attaches only when asked. That path calls addView on parent, so
    // parent must then be non-null.
    View root = inflater.inflate(R.layout.zm_picker_item_photo, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerItemPhotoBinding bind(@NonNull View rootView) {
    // Set on the first failed lookup. For example, a tree lacking mask and v_selected reports
    // mask, since the lookup order is cover, iv_photo, mask, txtDuration, v_selected.
    int id;
    missingId: {
      View cover = ViewBindings.findChildViewById(rootView, R.id.cover);
      if (cover == null) {
        id = R.id.cover;
        break missingId;
      }

      ImageView ivPhoto = ViewBindings.findChildViewById(rootView, R.id.iv_photo);
      if (ivPhoto == null) {
        id = R.id.iv_photo;
        break missingId;
      }

      View mask = ViewBindings.findChildViewById(rootView, R.id.mask);
      if (mask == null) {
        id = R.id.mask;
        break missingId;
      }

      TextView txtDuration = ViewBindings.findChildViewById(rootView, R.id.txtDuration);
      if (txtDuration == null) {
        id = R.id.txtDuration;
        break missingId;
      }

      ImageView vSelected = ViewBindings.findChildViewById(rootView, R.id.v_selected);
      if (vSelected == null) {
        id = R.id.v_selected;
        break missingId;
      }

      // The root has to be a SquareItemLayout. Another type throws ClassCastException here once
      // every child has been found.
      return new PickerItemPhotoBinding((SquareItemLayout) rootView, cover, ivPhoto, mask,
          txtDuration, vSelected);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
