/*
 * Ties the quick_reply_dialog_menu_item layout, rooted in a LinearLayout, to two text views and an
 * image view. inflate builds the tree and passes the root to bind. bind looks up the three
 * children in order and throws a NullPointerException naming the first one missing.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class QuickReplyDialogMenuItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView menuDesc;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final AppCompatTextView menuText;

  /**
   * Keeps the given references as final fields with no checks; bind verifies them before calling.
   */
  public QuickReplyDialogMenuItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatTextView menuDesc,
      @NonNull ImageView menuIcon, @NonNull AppCompatTextView menuText) {
    this.rootView = rootView;
    this.menuDesc = menuDesc;
    this.menuIcon = menuIcon;
    this.menuText = menuText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickReplyDialogMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static QuickReplyDialogMenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only sets layout params; attaching afterwards keeps the returned view as the
    // layout root and requires a non-null parent.
    View root = inflater.inflate(R.layout.quick_reply_dialog_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static QuickReplyDialogMenuItemBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Leaving by break skips the return, so id holds the child that failed. For example, with
    // menu_icon absent, menu_text is never searched and menu_icon is reported.
    missingId: {
      id = R.id.menu_desc;
      AppCompatTextView menuDesc = ViewBindings.findChildViewById(rootView, id);
      if (menuDesc == null) {
        break missingId;
      }

      id = R.id.menu_icon;
      // Any view under this id that extends ImageView passes the assignment cast; other classes
      // throw ClassCastException.
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.menu_text;
      AppCompatTextView menuText = ViewBindings.findChildViewById(rootView, id);
      if (menuText == null) {
        break missingId;
      }

      // Casting rootView to LinearLayout throws ClassCastException when the inflated root has a
      // different class.
      return new QuickReplyDialogMenuItemBinding((LinearLayout) rootView, menuDesc, menuIcon, menuText);
    }
    // The message uses the full package:type/entry name, for example one ending in id/menu_desc.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
