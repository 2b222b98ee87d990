/*
 * Inflates and binds the layout zm_menu_item, a LinearLayout row with a ZMCheckedTextView, check,
 * an icon ImageView and a label TextView. inflate passes the new root to bind, which resolves the
 * three children by id and throws NullPointerException at the first one that is absent.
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
import us.zoom.contactscenter.im.ZMCheckedTextView;

public final class MenuItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ZMCheckedTextView check;

  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final TextView txtLabel;

  /**
   * Stores the views without checks. bind is the route that ensures all three belong to the root
   * passed with them.
   */
  public MenuItemBinding(@NonNull LinearLayout rootView, @NonNull ZMCheckedTextView check,
      @NonNull ImageView imgIcon, @NonNull TextView txtLabel) {
    this.rootView = rootView;
    this.check = check;
    this.imgIcon = imgIcon;
    this.txtLabel = txtLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MenuItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false so that inflate returns the row itself. When attachToParent is true,
    // the row is added to parent afterwards, so parent must not be null.
    View root = inflater.inflate(R.layout.zm_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MenuItemBinding bind(@NonNull View rootView) {
    // The order is check, imgIcon, txtLabel. id keeps the id of the lookup that failed, so if
    // imgIcon is missing the message names imgIcon, and txtLabel is never looked up.
    int id;
    missingId: {
      id = R.id.check;
      ZMCheckedTextView check = ViewBindings.findChildViewById(rootView, id);
      if (check == null) {
        break missingId;
      }

      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.txtLabel;
      TextView txtLabel = ViewBindings.findChildViewById(rootView, id);
      if (txtLabel == null) {
        break missingId;
      }

      return new MenuItemBinding((LinearLayout) rootView, check, imgIcon, txtLabel);
    }
    // Turns the numeric id into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
