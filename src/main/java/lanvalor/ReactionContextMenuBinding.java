/*
 * Binds the zm_simple_reaction_context_menu_dialog layout, whose root must be a RelativeLayout.
 * inflate creates the tree, and bind collects the title, the cancel button, the content area, the
 * extra-info slot and the menu list by id. The root is stored in two fields, root and rootLayout,
 * which always hold the same object. When an id finds no view, bind stops and throws a
 * NullPointerException that names that id.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.other.ZMRecyclerView;

public final class ReactionContextMenuBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout root;

  @NonNull
  public final AppCompatTextView alertTitle;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * Filled from the root itself rather than from a child lookup, so it is a second reference to
   * root.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout extraInfoSlot;

  @NonNull
  public final ZMRecyclerView menuList;

  public ReactionContextMenuBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView alertTitle, @NonNull AppCompatButton btnCancel,
      @NonNull ConstraintLayout contentLayout, @NonNull RelativeLayout rootLayout,
      @NonNull FrameLayout extraInfoSlot, @NonNull ZMRecyclerView menuList) {
    this.root = rootView;
    this.alertTitle = alertTitle;
    this.btnCancel = btnCancel;
    this.contentLayout = contentLayout;
    this.rootLayout = rootLayout;
    this.extraInfoSlot = extraInfoSlot;
    this.menuList = menuList;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ReactionContextMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReactionContextMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_simple_reaction_context_menu_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ReactionContextMenuBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      id = R.id.alertTitle;
      AppCompatTextView alertTitle = ViewBindings.findChildViewById(rootView, id);
      if (alertTitle == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      // Ids in this layout mix styles: content_layout, extra_info_slot and menu_list are
      // snake_case while their fields are camelCase, so search the layout by these ids, not by the
      // field names.
      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The cast sits between lookups, so a root that is not a RelativeLayout is detected only
      // after alertTitle, btnCancel and content_layout are found; if one of those is missing, that
      // is reported first.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.extra_info_slot;
      FrameLayout extraInfoSlot = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoSlot == null) {
        break missingId;
      }

      id = R.id.menu_list;
      ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      // The same rootView is cast again here and passed both as root and as rootLayout.
      return new ReactionContextMenuBinding((RelativeLayout) rootView, alertTitle, btnCancel,
          contentLayout, rootLayout, extraInfoSlot, menuList);
    }
    // Names the id of the lookup that failed; for example, if menu_list is absent, the message
    // ends with the menu_list id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
