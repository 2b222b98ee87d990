/*
 * Binds the newer style context menu row, holding its root LinearLayout with a divider, an icon, a
 * main text view and a right-hand text view. Callers either inflate the layout through one of the
 * two inflate methods or hand an existing root to bind. Both paths meet in bind, which checks the
 * four child ids in the order divider, icon, text, right text and stops at the first one absent.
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

public final class ContextMenuNewStyleBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final AppCompatTextView menuText;

  @NonNull
  public final AppCompatTextView menuTextRight;

  public ContextMenuNewStyleBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView menuIcon, @NonNull AppCompatTextView menuText,
      @NonNull AppCompatTextView menuTextRight) {
    this.rootView = rootView;
    this.divider = divider;
    this.menuIcon = menuIcon;
    this.menuText = menuText;
    this.menuTextRight = menuTextRight;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContextMenuNewStyleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ContextMenuNewStyleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_context_menu_item_new_style, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContextMenuNewStyleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. After a break, the resource name resolved below
    // is therefore that of the absent view, and the lookups after it are skipped.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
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

      id = R.id.menu_text_right;
      AppCompatTextView menuTextRight = ViewBindings.findChildViewById(rootView, id);
      if (menuTextRight == null) {
        break missingId;
      }

      // The root must really be a LinearLayout; any other root type makes this cast throw
      // ClassCastException even when all four children exist.
      return new ContextMenuNewStyleBinding((LinearLayout) rootView, divider, menuIcon, menuText,
          menuTextRight);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
