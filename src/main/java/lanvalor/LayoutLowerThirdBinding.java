/*
 * Binds layout_lower_third: a ConstraintLayout root holding bg, companyTv, lowerThirdLine and
 * userNameTv. bind looks those four up in that order and takes the root itself as rootLayout. Any
 * missing child stops the search and is named in the thrown exception.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class LayoutLowerThirdBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View bg;

  @NonNull
  public final TextView companyTv;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View lowerThirdLine;

  @NonNull
  public final TextView userNameTv;

  public LayoutLowerThirdBinding(@NonNull ConstraintLayout rootView, @NonNull View bg,
      @NonNull TextView companyTv, @NonNull ConstraintLayout rootLayout,
      @NonNull View lowerThirdLine, @NonNull TextView userNameTv) {
    this.rootView = rootView;
    this.bg = bg;
    this.companyTv = companyTv;
    this.rootLayout = rootLayout;
    this.lowerThirdLine = lowerThirdLine;
    this.userNameTv = userNameTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutLowerThirdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutLowerThirdBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.layout_lower_third, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutLowerThirdBinding bind(@NonNull View rootView) {
    int id;
    // Each break out of this block reaches the throw with id still set to the id whose lookup just
    // returned null.
    missingId: {
      id = R.id.bg;
      View bg = ViewBindings.findChildViewById(rootView, id);
      if (bg == null) {
        break missingId;
      }

      id = R.id.companyTv;
      TextView companyTv = ViewBindings.findChildViewById(rootView, id);
      if (companyTv == null) {
        break missingId;
      }

      // rootLayout is the root view cast to ConstraintLayout rather than a looked-up child, so
      // rootLayout and rootView are the same object and it is never reported missing.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      // The resource id is lower_third_line, while the field is named lowerThirdLine.
      id = R.id.lower_third_line;
      View lowerThirdLine = ViewBindings.findChildViewById(rootView, id);
      if (lowerThirdLine == null) {
        break missingId;
      }

      id = R.id.userNameTv;
      TextView userNameTv = ViewBindings.findChildViewById(rootView, id);
      if (userNameTv == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameter order: root, bg, companyTv, rootLayout,
      // lowerThirdLine, userNameTv.
      return new LayoutLowerThirdBinding((ConstraintLayout) rootView, bg, companyTv, rootLayout,
          lowerThirdLine, userNameTv);
    }
    // If companyTv and userNameTv are both missing, only companyTv is named, because it is checked
    // first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
