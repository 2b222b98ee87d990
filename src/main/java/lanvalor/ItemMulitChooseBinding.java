/*
 * Binds a row layout made of an image and a text label under a LinearLayoutCompat root. bind looks
 * up the image and the text by id beneath the root, while itemView is the root itself, so rootView
 * and itemView always name the same object. inflate only creates the views from the layout
 * resource and hands the root to bind.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class ItemMulitChooseBinding implements ViewBinding {
  public final LinearLayoutCompat rootView;

  public final AppCompatImageView ivSelect;

  /**
   * Alias of rootView; bind sets it from the root rather than finding it by id.
   */
  public final LinearLayoutCompat itemView;

  public final AppCompatTextView selectedItemText;

  public ItemMulitChooseBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatImageView ivSelect, @NonNull LinearLayoutCompat itemView,
      @NonNull AppCompatTextView selectedItemText) {
    this.rootView = rootView;
    this.ivSelect = ivSelect;
    this.itemView = itemView;
    this.selectedItemText = selectedItemText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMulitChooseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMulitChooseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here, so parent only supplies layout params; a true attachToParent adds
    // the view below and needs a non-null parent.
    View root = inflater.inflate(R.layout.item_mulit_choose, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMulitChooseBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.ivSelect;
      AppCompatImageView ivSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivSelect == null) {
        break missingId;
      }

      // The root is cast before selected_item_text is checked, so a root of another type throws
      // ClassCastException even when the text view is also missing.
      LinearLayoutCompat itemView = (LinearLayoutCompat) rootView;

      id = R.id.selected_item_text;
      AppCompatTextView selectedItemText = ViewBindings.findChildViewById(rootView, id);
      if (selectedItemText == null) {
        break missingId;
      }

      return new ItemMulitChooseBinding((LinearLayoutCompat) rootView, ivSelect, itemView,
          selectedItemText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
