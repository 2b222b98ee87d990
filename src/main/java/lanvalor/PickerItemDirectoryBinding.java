/*
 * Binds a directory row of the picker: a LinearLayout root with a cover image and text views for
 * the directory's count and name. bind looks up iv_dir_cover, tv_dir_count and tv_dir_name in that
 * order and throws a NullPointerException naming the first one not found.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class PickerItemDirectoryBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView ivDirCover;

  @NonNull
  public final TextView tvDirCount;

  @NonNull
  public final TextView tvDirName;

  public PickerItemDirectoryBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivDirCover,
      @NonNull TextView tvDirCount, @NonNull TextView tvDirName) {
    this.rootView = rootView;
    this.ivDirCover = ivDirCover;
    this.tvDirCount = tvDirCount;
    this.tvDirName = tvDirName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerItemDirectoryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerItemDirectoryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching. A true attachToParent requires a non-null parent, or addView
    // throws.
    View root = inflater.inflate(R.layout.zm_picker_item_directory, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerItemDirectoryBinding bind(@NonNull View rootView) {
    // Takes the id of the first missing child. With tv_dir_count and tv_dir_name both absent, the
    // message names tv_dir_count.
    int id;
    missingId: {
      // The resource ids are snake_case while the fields are camelCase. The error message carries
      // the resource entry name, such as iv_dir_cover, not the field name.
      ImageView ivDirCover = ViewBindings.findChildViewById(rootView, R.id.iv_dir_cover);
      if (ivDirCover == null) {
        id = R.id.iv_dir_cover;
        break missingId;
      }

      TextView tvDirCount = ViewBindings.findChildViewById(rootView, R.id.tv_dir_count);
      if (tvDirCount == null) {
        id = R.id.tv_dir_count;
        break missingId;
      }

      TextView tvDirName = ViewBindings.findChildViewById(rootView, R.id.tv_dir_name);
      if (tvDirName == null) {
        id = R.id.tv_dir_name;
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException at this cast.
      return new PickerItemDirectoryBinding((LinearLayout) rootView, ivDirCover, tvDirCount,
          tvDirName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
