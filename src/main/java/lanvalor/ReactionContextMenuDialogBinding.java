/*
 * Inflates and binds the layout zm_reaction_context_menu_dialog, a RelativeLayout holding a title,
 * a cancel button, a content ConstraintLayout, an extra-info FrameLayout slot, a
 * ReactionContextMenuHeaderView and a ZMRecyclerView menu list. inflate passes the new root to
 * bind, which resolves each child by id, stops at the first missing one, and otherwise builds the
 * holder. The root is stored twice, as rootView and rootAlias, so after bind both fields refer to
 * the same RelativeLayout.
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
import us.zoom.contactscenter.im.view.dialog.ReactionContextMenuHeaderView;
import us.zoom.contactscenter.other.ZMRecyclerView;

public final class ReactionContextMenuDialogBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final AppCompatTextView alertTitle;

  @NonNull
  public final AppCompatButton btnCancel;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RelativeLayout rootAlias;

  @NonNull
  public final FrameLayout extraInfoSlot;

  @NonNull
  public final ReactionContextMenuHeaderView headerView;

  @NonNull
  public final ZMRecyclerView menuList;

  /**
   * The parameter order matches the order in which bind resolves the views, with rootAlias placed
   * after contentLayout. Nothing checks that rootAlias is the same object as rootView when the
   * constructor is called directly.
   */
  public ReactionContextMenuDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatTextView alertTitle, @NonNull AppCompatButton btnCancel,
      @NonNull ConstraintLayout contentLayout, @NonNull RelativeLayout rootAlias,
      @NonNull FrameLayout extraInfoSlot, @NonNull ReactionContextMenuHeaderView headerView,
      @NonNull ZMRecyclerView menuList) {
    this.rootView = rootView;
    this.alertTitle = alertTitle;
    this.btnCancel = btnCancel;
    this.contentLayout = contentLayout;
    this.rootAlias = rootAlias;
    this.extraInfoSlot = extraInfoSlot;
    this.headerView = headerView;
    this.menuList = menuList;
  }

  /**
   * Returns rootView, which after bind is the same object as rootAlias.
   */
  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ReactionContextMenuDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReactionContextMenuDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so that bind gets the RelativeLayout root rather than the parent.
    // The parent only helps build the root's layout params.
    View root = inflater.inflate(R.layout.zm_reaction_context_menu_dialog, parent, false);
    // Because attaching is done manually, parent must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Looks up alertTitle, btnCancel, content_layout, extra_info_slot, header_view and menu_list in
   * that order, and throws at the first one that is absent.
   */
  @NonNull
  public static ReactionContextMenuDialogBinding bind(@NonNull View rootView) {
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

      id = R.id.content_layout;
      ConstraintLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      // The root needs no lookup, so it is cast here, between the content_layout and
      // extra_info_slot checks. A root that is not a RelativeLayout throws ClassCastException at
      // this point, before extra_info_slot, header_view and menu_list are searched.
      RelativeLayout rootAlias = (RelativeLayout) rootView;

      id = R.id.extra_info_slot;
      FrameLayout extraInfoSlot = ViewBindings.findChildViewById(rootView, id);
      if (extraInfoSlot == null) {
        break missingId;
      }

      id = R.id.header_view;
      ReactionContextMenuHeaderView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) {
        break missingId;
      }

      id = R.id.menu_list;
      ZMRecyclerView menuList = ViewBindings.findChildViewById(rootView, id);
      if (menuList == null) {
        break missingId;
      }

      return new ReactionContextMenuDialogBinding((RelativeLayout) rootView, alertTitle, btnCancel,
          contentLayout, rootAlias, extraInfoSlot, headerView, menuList);
    }
    // After a break, id still holds the id that failed. For example, with every view present
    // except header_view, the message gives header_view's full resource name, and menu_list is
    // never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
