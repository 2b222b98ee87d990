/*
 * Wraps the avatar layout, whose root view is itself its only ImageView, in a binding object. The
 * inflate overloads load the layout and pass it to bind, which casts the root and stores it twice,
 * as root and as avatar.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.contactscenter.R;

public final class AvatarBinding implements ViewBinding {
  @NonNull
  public final ImageView root;

  @NonNull
  public final ImageView avatar;

  public AvatarBinding(@NonNull ImageView rootView, @NonNull ImageView avatar) {
    this.root = rootView;
    this.avatar = avatar;
  }

  @Override
  @NonNull
  public ImageView getRoot() {
    return root;
  }

  @NonNull
  public static AvatarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AvatarBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The inflater never attaches here, so parent only supplies layout parameters. When
    // attachToParent is true, parent must be non-null because addView is called on it.
    View root = inflater.inflate(R.layout.zm_avatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AvatarBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // avatar is the same object as the root, and no child lookup is done.
    ImageView avatar = (ImageView) rootView;

    return new AvatarBinding((ImageView) rootView, avatar);
  }
}
