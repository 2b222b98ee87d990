/*
 * Binds the item_tree_view layout, whose LinearLayoutCompat root holds an AppCompatImageView and
 * an AppCompatTextView, to typed fields. bind looks up the icon and text by id and takes
 * nodeLayout from the root itself. inflate routes a freshly built layout through bind, and getRoot
 * returns that same root.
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

public final class TreeItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatImageView nodeIcon;

  /**
   * Always the same object as rootView, because bind fills both from the one root view.
   */
  @NonNull
  public final LinearLayoutCompat nodeLayout;

  @NonNull
  public final AppCompatTextView nodeText;

  public TreeItemBinding(@NonNull LinearLayoutCompat rootView, @NonNull AppCompatImageView nodeIcon,
      @NonNull LinearLayoutCompat nodeLayout, @NonNull AppCompatTextView nodeText) {
    this.rootView = rootView;
    this.nodeIcon = nodeIcon;
    this.nodeLayout = nodeLayout;
    this.nodeText = nodeText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TreeItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TreeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The layout resource name differs from the class name, so search for item_tree_view when
    // editing the layout.
    View root = inflater.inflate(R.layout.item_tree_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TreeItemBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    missingId: {
      // If rootView is not a ViewGroup, this lookup returns null and node_icon is the id reported.
      id = R.id.node_icon;
      AppCompatImageView nodeIcon = ViewBindings.findChildViewById(rootView, id);
      if (nodeIcon == null) {
        break missingId;
      }

      // The root is cast rather than looked up, because findChildViewById only searches below
      // rootView. A root that is not a LinearLayoutCompat throws ClassCastException here, after
      // node_icon was already found.
      LinearLayoutCompat nodeLayout = (LinearLayoutCompat) rootView;

      id = R.id.node_text;
      AppCompatTextView nodeText = ViewBindings.findChildViewById(rootView, id);
      if (nodeText == null) {
        break missingId;
      }

      return new TreeItemBinding((LinearLayoutCompat) rootView, nodeIcon, nodeLayout, nodeText);
    }
    // Only node_icon or node_text can reach this line, since nodeLayout is never looked up by id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
