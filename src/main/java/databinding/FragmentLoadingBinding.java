/*
 * Ties the fragment_loading layout to a ConstraintLayout root and three children: an image view, a
 * LinearLayoutCompat panel and a text view. inflate builds the tree and hands its root to bind.
 * bind looks up the children in a fixed order and constructs the holder only when all three are
 * found. Otherwise it throws a NullPointerException that names the first absent id.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class FragmentLoadingBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageView btnClose;

  @NonNull
  public final LinearLayoutCompat panelLoading;

  @NonNull
  public final AppCompatTextView txtLoading;

  /**
   * Stores the references with no checks. bind is the path that proves each one exists before
   * calling this.
   */
  public FragmentLoadingBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageView btnClose,
      @NonNull LinearLayoutCompat panelLoading, @NonNull AppCompatTextView txtLoading) {
    this.rootView = rootView;
    this.btnClose = btnClose;
    this.panelLoading = panelLoading;
    this.txtLoading = txtLoading;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only provides layout params, and attaching stays off so the returned view is the
    // layout root bind needs. Attaching afterwards requires a non-null parent.
    View root = inflater.inflate(R.layout.fragment_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLoadingBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // The block ends in a return, so the code after it runs only through a break, and id still
    // holds the failing child's id. For example, a missing panelLoading skips the txtLoading
    // lookup, and the exception names panelLoading.
    missingId: {
      id = R.id.btnClose;
      AppCompatImageView btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
        break missingId;
      }

      id = R.id.panelLoading;
      LinearLayoutCompat panelLoading = ViewBindings.findChildViewById(rootView, id);
      if (panelLoading == null) {
        break missingId;
      }

      id = R.id.txtLoading;
      AppCompatTextView txtLoading = ViewBindings.findChildViewById(rootView, id);
      if (txtLoading == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new FragmentLoadingBinding((ConstraintLayout) rootView, btnClose, panelLoading, txtLoading);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
