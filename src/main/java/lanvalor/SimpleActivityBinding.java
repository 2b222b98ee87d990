/*
 * Inflates and binds the layout zm_simple_activity, a FrameLayout holding a ZMIgnoreKeyboardLayout
 * with id fragmentContent and a ZMKeyboardDetector with id keyboardDetector. inflate passes the
 * new root to bind, which needs both children to be present before it builds the holder with its
 * public final fields.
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
import us.zoom.contactscenter.app.widget.ZMIgnoreKeyboardLayout;
import us.zoom.contactscenter.util.keyboard.ZMKeyboardDetector;

public final class SimpleActivityBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final ZMIgnoreKeyboardLayout fragmentContent;

  @NonNull
  public final ZMKeyboardDetector keyboardDetector;

  public SimpleActivityBinding(@NonNull FrameLayout rootView,
      @NonNull ZMIgnoreKeyboardLayout fragmentContent,
      @NonNull ZMKeyboardDetector keyboardDetector) {
    this.rootView = rootView;
    this.fragmentContent = fragmentContent;
    this.keyboardDetector = keyboardDetector;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  /**
   * Creates the layout detached, with no container to supply layout params for the root.
   */
  @NonNull
  public static SimpleActivityBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, inflate returns the FrameLayout root for bind. Attaching afterwards
    // requires parent to be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.zm_simple_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleActivityBinding bind(@NonNull View rootView) {
    // fragmentContent is checked before keyboardDetector, and id keeps whichever lookup failed, so
    // if only keyboardDetector is missing the message names it. A root that is not a FrameLayout
    // fails the cast with ClassCastException.
    int id;
    missingId: {
      id = R.id.fragmentContent;
      ZMIgnoreKeyboardLayout fragmentContent = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContent == null) {
        break missingId;
      }

      id = R.id.keyboardDetector;
      ZMKeyboardDetector keyboardDetector = ViewBindings.findChildViewById(rootView, id);
      if (keyboardDetector == null) {
        break missingId;
      }

      return new SimpleActivityBinding((FrameLayout) rootView, fragmentContent, keyboardDetector);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
