/*
 * Binds a video avatar layout: a FrameLayout root with an image view and a text view. bind finds
 * the image first, then the text, and throws a NullPointerException naming the first one that is
 * missing. Only when both exist is the root cast and the binding built.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class VideoAvatarViewBinding implements ViewBinding {
  @NonNull
  public final FrameLayout root;

  @NonNull
  public final AppCompatImageView avatarImage;

  @NonNull
  public final AppCompatTextView avatarText;

  public VideoAvatarViewBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatImageView avatarImage, @NonNull AppCompatTextView avatarText) {
    this.root = rootView;
    this.avatarImage = avatarImage;
    this.avatarText = avatarText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoAvatarViewBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is passed, so the root gets no layout parameters and is left for the caller to
    // attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoAvatarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_video_avatar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoAvatarViewBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The image lookup runs first, so if both views are missing, the message names avatarImage's
      // resource.
      id = R.id.avatarImage;
      AppCompatImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.avatarText;
      AppCompatTextView avatarText = ViewBindings.findChildViewById(rootView, id);
      if (avatarText == null) {
        break missingId;
      }

      // avatarImage and avatarText must have the AppCompat types in the layout. A type mismatch
      // throws ClassCastException at their assignments above, not here.
      return new VideoAvatarViewBinding((FrameLayout) rootView, avatarImage, avatarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
