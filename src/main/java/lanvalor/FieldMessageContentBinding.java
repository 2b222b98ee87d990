/*
 * Wraps the root of the zm_field_message_content layout in a binding that exposes only that root,
 * typed as a ConstraintLayout. Both inflate overloads end in bind, which rejects a null view and
 * then casts it.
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

public final class FieldMessageContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  public FieldMessageContentBinding(@NonNull ConstraintLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldMessageContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldMessageContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against the parent without attaching gives the root the parent's layout
    // parameters; when attachToParent is true the parent must be non-null for addView.
    View root = inflater.inflate(R.layout.zm_field_message_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldMessageContentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the inflated root to be a ConstraintLayout, otherwise a ClassCastException
    // is thrown.
    return new FieldMessageContentBinding((ConstraintLayout) rootView);
  }
}
