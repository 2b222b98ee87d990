/*
 * Wraps the zm_message_content layout, whose root is a ConstraintLayout; this binding exposes only
 * that root because bind looks up no child views. inflate builds the tree and passes it to bind,
 * which rejects null and casts.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import us.zoom.contactscenter.R;

public final class MessageContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  public MessageContentBinding(@NonNull ConstraintLayout rootView) {
    this.root = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static MessageContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_message_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageContentBinding bind(@NonNull View rootView) {
    // @NonNull is not enforced at runtime, so a null rootView is rejected here with a message
    // naming the parameter. A non-null view of another class fails at the cast below with
    // ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new MessageContentBinding((ConstraintLayout) rootView);
  }
}
