/*
 * Inflates the zm_field_multi_select_view_layout layout, or takes a root that is already inflated,
 * and resolves five required child views into final fields. One of them, requireAlert, is wrapped
 * in its own FieldRequireAlertBinding instead of being stored as a raw view. Both inflate
 * overloads end in bind. bind looks up the children in a fixed order and either builds the binding
 * or throws a NullPointerException naming the first id it could not find. The root must be a
 * LinearLayout.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class FieldMultiSelectViewBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView clearIcon;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final LinearLayoutCompat inputField;

  @NonNull
  public final FieldRequireAlertBinding requireAlert;

  @NonNull
  public final AppCompatImageView selectIcon;

  public FieldMultiSelectViewBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView clearIcon, @NonNull LinearLayout container,
      @NonNull LinearLayoutCompat inputField, @NonNull FieldRequireAlertBinding requireAlert,
      @NonNull AppCompatImageView selectIcon) {
    this.rootView = rootView;
    this.clearIcon = clearIcon;
    this.container = container;
    this.inputField = inputField;
    this.requireAlert = requireAlert;
    this.selectIcon = selectIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldMultiSelectViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no parent layout parameters and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldMultiSelectViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching gives the root the parent's layout parameters;
    // the parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.zm_field_multi_select_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldMultiSelectViewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null lookup leaves this labeled block with break, so id still holds the failing id
    // when control reaches the throw below; a full pass returns from inside the block. Lookups run
    // in field order, so if both container and selectIcon are absent the error names container.
    missingId: {
      id = R.id.clearIcon;
      AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.container;
      LinearLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.inputField;
      LinearLayoutCompat inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.requireAlert;
      // This child is fetched as a plain View because it is the root of a nested layout, and it is
      // passed to FieldRequireAlertBinding.bind rather than stored directly.
      View requireAlert = ViewBindings.findChildViewById(rootView, id);
      if (requireAlert == null) {
        break missingId;
      }
      FieldRequireAlertBinding binding_requireAlert = FieldRequireAlertBinding.bind(requireAlert);

      id = R.id.selectIcon;
      AppCompatImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      return new FieldMultiSelectViewBinding((LinearLayout) rootView, clearIcon, container,
          inputField, binding_requireAlert, selectIcon);
    }
    // getResourceName turns the numeric id into its package:type/entry form, so the message ends
    // in something like id/clearIcon.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
