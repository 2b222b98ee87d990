/*
 * Binds full_transcript_msg_item_layout: a LinearLayout root holding an avatar image, a
 * message-info layout, and text views for time, content and screen name. bind looks up five
 * children by id and takes the root itself as rootLayout. It returns the binding only if all five
 * are found, and otherwise throws naming the first missing one.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class FullTranscriptMsgItemBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView imgAvatar;

  @NonNull
  public final LinearLayout layoutMsgInfo;

  @NonNull
  public final AppCompatTextView msgTime;

  /**
   * rootLayout and rootView end up as the same LinearLayout object, since bind passes the cast
   * root for both.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final AppCompatTextView txtContent;

  @NonNull
  public final AppCompatTextView txtScreenName;

  public FullTranscriptMsgItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView imgAvatar, @NonNull LinearLayout layoutMsgInfo,
      @NonNull AppCompatTextView msgTime, @NonNull LinearLayout rootLayout,
      @NonNull AppCompatTextView txtContent, @NonNull AppCompatTextView txtScreenName) {
    this.rootView = rootView;
    this.imgAvatar = imgAvatar;
    this.layoutMsgInfo = layoutMsgInfo;
    this.msgTime = msgTime;
    this.rootLayout = rootLayout;
    this.txtContent = txtContent;
    this.txtScreenName = txtScreenName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FullTranscriptMsgItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FullTranscriptMsgItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.full_transcript_msg_item_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FullTranscriptMsgItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.imgAvatar;
      AppCompatImageView imgAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imgAvatar == null) {
        break missingId;
      }

      id = R.id.layoutMsgInfo;
      LinearLayout layoutMsgInfo = ViewBindings.findChildViewById(rootView, id);
      if (layoutMsgInfo == null) {
        break missingId;
      }

      // The resource id is msg_time while the field is msgTime; the exception message uses the
      // resource name, not the field name.
      id = R.id.msg_time;
      AppCompatTextView msgTime = ViewBindings.findChildViewById(rootView, id);
      if (msgTime == null) {
        break missingId;
      }

      // rootLayout is not looked up by id; it is the root view cast to LinearLayout, so it can
      // never be reported missing. The cast throws ClassCastException if the root is another type.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.txtContent;
      AppCompatTextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      id = R.id.txtScreenName;
      AppCompatTextView txtScreenName = ViewBindings.findChildViewById(rootView, id);
      if (txtScreenName == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order. msgTime, txtContent and txtScreenName
      // are all AppCompatTextView, so reordering them would compile but bind the wrong views.
      return new FullTranscriptMsgItemBinding((LinearLayout) rootView, imgAvatar, layoutMsgInfo,
          msgTime, rootLayout, txtContent, txtScreenName);
    }
    // If txtContent is missing, id holds R.id.txtContent at this point, and the message ends with
    // that resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
