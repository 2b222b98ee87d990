/*
 * Binds the new-message tip layout: a divider, an avatar image, and two ZMCommonTextView fields
 * for the title and message, under a LinearLayout root. bind is the one place where children are
 * resolved, and both inflate overloads end by calling it. Resolution stops at the first absent id
 * and throws a NullPointerException carrying that id's resource name.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.app.widget.ZMCommonTextView;

public final class NewMessageTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  /**
   * Kept as a plain View, so any view type under id divider is accepted.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final AppCompatImageView imgAvatar;

  @NonNull
  public final ZMCommonTextView txtMessage;

  @NonNull
  public final ZMCommonTextView txtTitle;

  public NewMessageTipBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull AppCompatImageView imgAvatar, @NonNull ZMCommonTextView txtMessage,
      @NonNull ZMCommonTextView txtTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgAvatar = imgAvatar;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NewMessageTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and no parent layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NewMessageTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_new_message_tip, parent, false);
    // Attaches the already-inflated root. If this flag is true and parent is null, this call
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NewMessageTipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // divider, imgAvatar, txtMessage and txtTitle are checked in that order, and the first null
      // result is the one reported.
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      AppCompatImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      ZMCommonTextView txtMessage = ViewBindings.findChildViewById(rootView, id);
      if (txtMessage == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMCommonTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout.
      return new NewMessageTipBinding((LinearLayout) rootView, divider, imgAvatar, txtMessage,
          txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
