/*
 * Binds the context menu item layout by inflating it or taking an already inflated root, then
 * finding the description text, icon and main text beneath that root. Both inflate overloads end
 * in bind, and bind is the only place the views are looked up. A layout lacking any of the three
 * ids therefore fails when the binding is built, not later when a field is used.
 */
package lanvalor;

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

public final class ContextMenuItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView menuDesc;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final AppCompatTextView menuText;

  public ContextMenuItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView menuDesc, @NonNull ImageView menuIcon,
      @NonNull AppCompatTextView menuText) {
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
  public static ContextMenuItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContextMenuItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build the root's layout parameters from
    // parent without adding it. The root is added by hand below only when asked, and then parent
    // must be non-null or addView throws.
    View root = inflater.inflate(R.layout.zm_context_menu_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContextMenuItemBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block leaves id holding the last id tried, so a break hands the first missing
    // view to the error below. For example, if menu_desc is found but menu_icon is not, the
    // message names menu_icon.
    missingId: {
      id = R.id.menu_desc;
      AppCompatTextView menuDesc = ViewBindings.findChildViewById(rootView, id);
      if (menuDesc == null) {
        break missingId;
      }

      id = R.id.menu_icon;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.menu_text;
      AppCompatTextView menuText = ViewBindings.findChildViewById(rootView, id);
      if (menuText == null) {
        break missingId;
      }

      return new ContextMenuItemBinding((LinearLayout) rootView, menuDesc, menuIcon, menuText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
