/*
 * Wraps a view tree whose root is a ConstraintLayout holding two ImageViews and a TextView,
 * exposing each as a final field. Either inflate builds the tree and passes it to bind, or a
 * caller passes an existing tree to bind. bind resolves every child by ID and throws before
 * construction if any is missing, so a returned instance never holds a null reference.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class ChatInputOperationItemBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView imageOpt;

  @NonNull
  public final ImageView imageOverlay;

  @NonNull
  public final TextView txtOptDesc;

  public ChatInputOperationItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView imageOpt, @NonNull ImageView imageOverlay, @NonNull TextView txtOptDesc) {
    this.rootView = rootView;
    this.imageOpt = imageOpt;
    this.imageOverlay = imageOverlay;
    this.txtOptDesc = txtOptDesc;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChatInputOperationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChatInputOperationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so the call returns the inflated root rather than the parent.
    // The parent, when given, only supplies layout params, and attaching is done by hand below.
    View root = inflater.inflate(R.layout.zm_chat_input_operation_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChatInputOperationItemBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    // Each failed lookup breaks out with id still set to that view's ID; if imageOverlay and
    // txtOptDesc were both absent, only imageOverlay is reported.
    missingId: {
      id = R.id.imageOpt;
      ImageView imageOpt = ViewBindings.findChildViewById(rootView, id);
      if (imageOpt == null) {
        break missingId;
      }

      id = R.id.imageOverlay;
      ImageView imageOverlay = ViewBindings.findChildViewById(rootView, id);
      if (imageOverlay == null) {
        break missingId;
      }

      id = R.id.txtOptDesc;
      TextView txtOptDesc = ViewBindings.findChildViewById(rootView, id);
      if (txtOptDesc == null) {
        break missingId;
      }

      return new ChatInputOperationItemBinding((ConstraintLayout) rootView, imageOpt, imageOverlay,
          txtOptDesc);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
