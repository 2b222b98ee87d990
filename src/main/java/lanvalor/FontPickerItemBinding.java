/*
 * Binds a font picker row: a RelativeLayout root with a description TextView and an indicator
 * ImageView. Both inflate overloads feed into bind, which resolves optDesc and then optIndicator
 * and throws naming the first one missing.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class FontPickerItemBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final TextView optDesc;

  @NonNull
  public final ImageView optIndicator;

  public FontPickerItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView optDesc,
      @NonNull ImageView optIndicator) {
    this.rootView = rootView;
    this.optDesc = optDesc;
    this.optIndicator = optIndicator;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FontPickerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FontPickerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation stays detached. With attachToParent true, the caller must pass a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.zm_font_picker_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FontPickerItemBinding bind(@NonNull View rootView) {
    // Holds the id of the failed lookup. If both children are absent it is optDesc, which is
    // checked first.
    int id;
    missingId: {
      TextView optDesc = ViewBindings.findChildViewById(rootView, R.id.optDesc);
      if (optDesc == null) {
        id = R.id.optDesc;
        break missingId;
      }

      ImageView optIndicator = ViewBindings.findChildViewById(rootView, R.id.optIndicator);
      if (optIndicator == null) {
        id = R.id.optIndicator;
        break missingId;
      }

      // The root must be a RelativeLayout or this cast throws ClassCastException.
      return new FontPickerItemBinding((RelativeLayout) rootView, optDesc, optIndicator);
    }
    // getResourceName returns the full package:type/entry name, so the message names the id rather
    // than just its integer value.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
