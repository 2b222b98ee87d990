/*
 * Binds a title bar whose root is a ZMIOSStyleTitlebarLayout to an ImageButton, a TextView and a
 * ZMDynTextSizeTextView. bind resolves the children by ID and takes the root by cast, throwing
 * before construction if a child is absent. inflate only creates the tree and defers to bind.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.photopicker.ZMDynTextSizeTextView;
import us.zoom.contactscenter.photopicker.ZMIOSStyleTitlebarLayout;

public final class PickerTitlebarBinding implements ViewBinding {
  @NonNull
  public final ZMIOSStyleTitlebarLayout rootView;

  @NonNull
  public final ImageButton btnBack;

  @NonNull
  public final TextView btnSend;

  /**
   * The same object as rootView, filled in by bind from a cast of the root.
   */
  @NonNull
  public final ZMIOSStyleTitlebarLayout titlebar;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  public PickerTitlebarBinding(@NonNull ZMIOSStyleTitlebarLayout rootView,
      @NonNull ImageButton btnBack, @NonNull TextView btnSend,
      @NonNull ZMIOSStyleTitlebarLayout titlebar, @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSend = btnSend;
    this.titlebar = titlebar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ZMIOSStyleTitlebarLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PickerTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PickerTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so bind receives the title bar root rather than the parent it might
    // be added to.
    View root = inflater.inflate(R.layout.zm_picker_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PickerTitlebarBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSend;
      TextView btnSend = ViewBindings.findChildViewById(rootView, id);
      if (btnSend == null) {
        break missingId;
      }

      // This cast sits between lookups: if the root is not a ZMIOSStyleTitlebarLayout,
      // ClassCastException fires here and a missing txtTitle is never reported.
      ZMIOSStyleTitlebarLayout titlebar = (ZMIOSStyleTitlebarLayout) rootView;

      id = R.id.txtTitle;
      // The view found must be a ZMDynTextSizeTextView; a plain TextView with this ID fails the
      // unchecked generic cast at this assignment rather than taking the break.
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      return new PickerTitlebarBinding((ZMIOSStyleTitlebarLayout) rootView, btnBack, btnSend,
          titlebar, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
