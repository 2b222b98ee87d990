/*
 * Binds the normal message tip layout: a divider, an icon ImageView, and title and message text
 * views, under a LinearLayout root. Its inflate overloads and bind follow the same steps as
 * NewMessageTipBinding. The differences are the layout resource and an icon field in place of the
 * avatar.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.app.widget.ZMCommonTextView;

public final class NormalMessageTipBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final View divider;

  /**
   * Looked up by id imgIcon. A view of a different type there fails the assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final ImageView imgIcon;

  @NonNull
  public final ZMCommonTextView txtMessage;

  @NonNull
  public final ZMCommonTextView txtTitle;

  public NormalMessageTipBinding(@NonNull LinearLayout rootView, @NonNull View divider,
      @NonNull ImageView imgIcon, @NonNull ZMCommonTextView txtMessage,
      @NonNull ZMCommonTextView txtTitle) {
    this.rootView = rootView;
    this.divider = divider;
    this.imgIcon = imgIcon;
    this.txtMessage = txtMessage;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NormalMessageTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NormalMessageTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached keeps the value passed to bind equal to the layout's root, whatever
    // attachToParent is.
    View root = inflater.inflate(R.layout.zm_normal_message_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NormalMessageTipBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // Reached only after divider was found. A missing imgIcon is reported even if the text views
      // are also absent.
      id = R.id.imgIcon;
      ImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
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

      // All four children are present here. The root cast requires a LinearLayout.
      return new NormalMessageTipBinding((LinearLayout) rootView, divider, imgIcon, txtMessage,
          txtTitle);
    }
    // The message names the single id that failed its lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
