/*
 * Holds typed views of the date-field layout: a panel with two image views and a text view, plus a
 * nested required-alert binding. inflate inflates the layout without attaching it, adds it to the
 * parent if asked, then hands the root to bind. bind resolves the five children in a fixed order
 * and either returns a holder or throws, naming the first one missing. All fields are final and
 * are set once in the constructor.
 */
package lanvalor;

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

public final class FieldDateBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat calenderFieldPanel;

  @NonNull
  public final AppCompatImageView calenderIcon;

  @NonNull
  public final AppCompatImageView calenderSelectIcon;

  @NonNull
  public final AppCompatTextView calenderText;

  /**
   * Built by FieldRequireAlertBinding.bind from the view found under id requireAlert.
   */
  @NonNull
  public final FieldRequireAlertBinding requireAlert;

  public FieldDateBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat calenderFieldPanel, @NonNull AppCompatImageView calenderIcon,
      @NonNull AppCompatImageView calenderSelectIcon, @NonNull AppCompatTextView calenderText,
      @NonNull FieldRequireAlertBinding requireAlert) {
    this.rootView = rootView;
    this.calenderFieldPanel = calenderFieldPanel;
    this.calenderIcon = calenderIcon;
    this.calenderSelectIcon = calenderSelectIcon;
    this.calenderText = calenderText;
    this.requireAlert = requireAlert;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FieldDateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflated root gets no parent-derived layout parameters and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FieldDateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by hand below instead of through the inflater. That way bind always
    // receives the layout's own root, not the parent.
    View root = inflater.inflate(R.layout.zm_field_date_view_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FieldDateBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing child view.
    int id;
    missingId: {
      // The first lookup that returns null stops the chain. For example, if calenderIcon is
      // absent, id still holds R.id.calenderIcon, and calenderSelectIcon, calender_text and
      // requireAlert are never searched.
      id = R.id.calender_field_panel;
      LinearLayoutCompat calenderFieldPanel = ViewBindings.findChildViewById(rootView, id);
      if (calenderFieldPanel == null) {
        break missingId;
      }

      id = R.id.calenderIcon;
      AppCompatImageView calenderIcon = ViewBindings.findChildViewById(rootView, id);
      if (calenderIcon == null) {
        break missingId;
      }

      id = R.id.calenderSelectIcon;
      AppCompatImageView calenderSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (calenderSelectIcon == null) {
        break missingId;
      }

      id = R.id.calender_text;
      AppCompatTextView calenderText = ViewBindings.findChildViewById(rootView, id);
      if (calenderText == null) {
        break missingId;
      }

      id = R.id.requireAlert;
      View requireAlert = ViewBindings.findChildViewById(rootView, id);
      if (requireAlert == null) {
        break missingId;
      }
      // Only the included root is checked here; its own children are resolved by
      // FieldRequireAlertBinding.bind.
      FieldRequireAlertBinding binding_requireAlert = FieldRequireAlertBinding.bind(requireAlert);

      // Reached only when all five lookups have succeeded. The cast fails with ClassCastException
      // if the layout root is not a ConstraintLayout.
      return new FieldDateBinding((ConstraintLayout) rootView, calenderFieldPanel, calenderIcon,
          calenderSelectIcon, calenderText, binding_requireAlert);
    }
    // id holds whichever lookup failed, so the message names exactly one view even when several
    // are absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
