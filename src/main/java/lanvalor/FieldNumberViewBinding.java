/*
 * Binds a number-entry field layout: a ConstraintLayout root holding an edit text, minus and plus
 * icons, a LinearLayoutCompat panel and a nested required-field alert. bind looks up the five
 * children by ID in a fixed order and stops at the first one that is absent. It then wraps the
 * alert view through FieldRequireAlertBinding.bind, so the alert's own title must also be present.
 * A missing view ends in a NullPointerException that names its resource.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class FieldNumberViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final AppCompatImageView minusIcon;

  @NonNull
  public final LinearLayoutCompat numberFieldPanel;

  @NonNull
  public final AppCompatImageView plusIcon;

  @NonNull
  public final FieldRequireAlertBinding requireAlert;

  public FieldNumberViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatEditText editText, @NonNull AppCompatImageView minusIcon,
      @NonNull LinearLayoutCompat numberFieldPanel, @NonNull AppCompatImageView plusIcon,
      @NonNull FieldRequireAlertBinding requireAlert) {
    this.root = rootView;
    this.editText = editText;
    this.minusIcon = minusIcon;
    this.numberFieldPanel = numberFieldPanel;
    this.plusIcon = plusIcon;
    this.requireAlert = requireAlert;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static FieldNumberViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldNumberViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Here parent, when given, only supplies layout parameters. Attaching is done separately so
    // that inflate returns the layout's own root, not the parent, and bind receives that root.
    View root = inflater.inflate(R.layout.zm_field_number_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldNumberViewBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so a break leaves it holding the ID of the first
    // missing view. The order of these lookups decides which view is reported when several are
    // missing.
    missingId: {
      id = R.id.editTextNumber;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.minusIcon;
      AppCompatImageView minusIcon = ViewBindings.findChildViewById(rootView, id);
      if (minusIcon == null) {
        break missingId;
      }

      id = R.id.number_field_panel;
      LinearLayoutCompat numberFieldPanel = ViewBindings.findChildViewById(rootView, id);
      if (numberFieldPanel == null) {
        break missingId;
      }

      id = R.id.plusIcon;
      AppCompatImageView plusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusIcon == null) {
        break missingId;
      }

      id = R.id.requireAlert;
      View requireAlert = ViewBindings.findChildViewById(rootView, id);
      if (requireAlert == null) {
        break missingId;
      }
      // The nested binding does its own lookup. It throws its own NullPointerException if the
      // alert lacks its title view, even though requireAlert itself was found.
      FieldRequireAlertBinding binding_requireAlert = FieldRequireAlertBinding.bind(requireAlert);

      return new FieldNumberViewBinding((ConstraintLayout) rootView, editText, minusIcon,
          numberFieldPanel, plusIcon, binding_requireAlert);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
