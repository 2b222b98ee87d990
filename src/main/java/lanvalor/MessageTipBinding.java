/*
 * Binds the zm_message_tip layout: inflate creates the tree, and bind pulls out four child views
 * by id and wraps them with the FrameLayout root. The root is stored twice, as root and as
 * container, so both fields refer to the same view. bind names the first id it cannot find in a
 * NullPointerException.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.app.widget.ZMCommonTextView;
import us.zoom.contactscenter.video.view.CCVideoAvatarView;

public final class MessageTipBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  /**
   * This is not a separate child: bind fills it with the root view itself, so anything done
   * through container also applies to root.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final View divider;

  /**
   * Field names differ from their layout ids: avatarView comes from imgAvatar, messageView from
   * txtMessage and titleView from txtTitle.
   */
  @NonNull
  public final CCVideoAvatarView avatarView;

  @NonNull
  public final ZMCommonTextView messageView;

  @NonNull
  public final ZMCommonTextView titleView;

  public MessageTipBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout container,
      @NonNull View divider, @NonNull CCVideoAvatarView avatarView,
      @NonNull ZMCommonTextView messageView, @NonNull ZMCommonTextView titleView) {
    this.root = rootView;
    this.container = container;
    this.divider = divider;
    this.avatarView = avatarView;
    this.messageView = messageView;
    this.titleView = titleView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static MessageTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so that the returned View is the layout root; attaching, when
    // requested, is a separate addView and needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_message_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageTipBinding bind(@NonNull View rootView) {
    // id holds the last looked-up view id so a missing view can be named in the exception.
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException before any missing child could be reported.
      FrameLayout container = (FrameLayout) rootView;

      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.imgAvatar;
      CCVideoAvatarView avatarView = ViewBindings.findChildViewById(rootView, id);
      if (avatarView == null) {
        break missingId;
      }

      id = R.id.txtMessage;
      ZMCommonTextView messageView = ViewBindings.findChildViewById(rootView, id);
      if (messageView == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMCommonTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new MessageTipBinding((FrameLayout) rootView, container, divider, avatarView,
          messageView, titleView);
    }
    // The id is the last one assigned before the break; for example, it is imgAvatar when divider
    // was found but the avatar was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
