/*
 * Binds the zm_typing_indicator_view_layout layout, exposing its ConstraintLayout root and one
 * required AppCompatImageView with the id dots. Both inflate overloads end in bind, which either
 * returns the binding or throws a NullPointerException naming the missing id.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class TypingIndicatorViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView dots;

  public TypingIndicatorViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView dots) {
    this.rootView = rootView;
    this.dots = dots;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TypingIndicatorViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TypingIndicatorViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters without the root being attached; attachToParent true
    // requires a non-null parent for addView.
    View root = inflater.inflate(R.layout.zm_typing_indicator_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TypingIndicatorViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // With one lookup, leaving this block early always means the dots view was not found, and id
    // still holds R.id.dots for the error message.
    missingId: {
      id = R.id.dots;
      AppCompatImageView dots = ViewBindings.findChildViewById(rootView, id);
      if (dots == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout for this cast to succeed.
      return new TypingIndicatorViewBinding((ConstraintLayout) rootView, dots);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
