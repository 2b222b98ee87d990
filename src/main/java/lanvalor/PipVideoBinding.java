/*
 * Binds a ConstraintLayout root holding an ImageView and a FrameLayout to final fields. inflate
 * creates the tree, and bind looks up both children and throws if either is missing.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class PipVideoBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bigAvatar;

  @NonNull
  public final FrameLayout bigVideoContain;

  public PipVideoBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bigAvatar,
      @NonNull FrameLayout bigVideoContain) {
    this.rootView = rootView;
    this.bigAvatar = bigAvatar;
    this.bigVideoContain = bigVideoContain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PipVideoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PipVideoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the root's layout params; attaching happens below, so
    // the returned view is always the inflated root.
    View root = inflater.inflate(R.layout.zm_pip_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PipVideoBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // big_avatar is checked first, so if both children are absent the message names it rather
      // than big_video_contain.
      id = R.id.big_avatar;
      ImageView bigAvatar = ViewBindings.findChildViewById(rootView, id);
      if (bigAvatar == null) {
        break missingId;
      }

      id = R.id.big_video_contain;
      FrameLayout bigVideoContain = ViewBindings.findChildViewById(rootView, id);
      if (bigVideoContain == null) {
        break missingId;
      }

      // A root that is not a ConstraintLayout throws ClassCastException here, after both children
      // were found.
      return new PipVideoBinding((ConstraintLayout) rootView, bigAvatar, bigVideoContain);
    }
    // The message names the ID left in id by the failing lookup, in package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
