/*
 * Binds a layout whose root is itself a ZMSnackbarView, exposing that single view as both rootView
 * and snackbarLayout. The inflate overloads create it from the snackbar view layout. bind only
 * checks for a null root and casts it, with no child lookups.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.util.snackbar.ZMSnackbarView;

public final class SnackbarViewBinding implements ViewBinding {
  @NonNull
  public final ZMSnackbarView rootView;

  @NonNull
  public final ZMSnackbarView snackbarLayout;

  public SnackbarViewBinding(@NonNull ZMSnackbarView rootView,
      @NonNull ZMSnackbarView snackbarLayout) {
    this.rootView = rootView;
    this.snackbarLayout = snackbarLayout;
  }

  @Override
  @NonNull
  public ZMSnackbarView getRoot() {
    return rootView;
  }

  @NonNull
  public static SnackbarViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_snackbar_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SnackbarViewBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root of any other type fails this cast with ClassCastException; snackbarLayout and
    // rootView are the same object.
    ZMSnackbarView snackbarLayout = (ZMSnackbarView) rootView;

    return new SnackbarViewBinding((ZMSnackbarView) rootView, snackbarLayout);
  }
}
