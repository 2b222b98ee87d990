/*
 * Binds the leave-tip fragment layout: a ConstraintLayout root with a background image, a cancel
 * control that is itself a ConstraintLayout, and two buttons. bind resolves the four children by
 * id in that order. It throws a NullPointerException naming the first missing one, and both
 * inflate overloads pass that exception on.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class FragmentLeaveTipBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final ImageView bgColor;

  /**
   * A ConstraintLayout, not a button. bind assigns it with that type, so if the layout uses
   * another view class here, the lookup throws ClassCastException.
   */
  @NonNull
  public final ConstraintLayout btnCancel;

  @NonNull
  public final AppCompatButton btnEndMeeting;

  @NonNull
  public final AppCompatButton btnLeaveMeeting;

  public FragmentLeaveTipBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView bgColor,
      @NonNull ConstraintLayout btnCancel, @NonNull AppCompatButton btnEndMeeting,
      @NonNull AppCompatButton btnLeaveMeeting) {
    this.rootView = rootView;
    this.bgColor = bgColor;
    this.btnCancel = btnCancel;
    this.btnEndMeeting = btnEndMeeting;
    this.btnLeaveMeeting = btnLeaveMeeting;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentLeaveTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentLeaveTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. attachToParent true needs a non-null parent for the addView that follows.
    View root = inflater.inflate(R.layout.zm_fragment_leave_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentLeaveTipBinding bind(@NonNull View rootView) {
    // Set by the first failed lookup. The order is bgColor, btnCancel, btnEndMeeting,
    // btnLeaveMeeting, so a tree missing only the two buttons reports btnEndMeeting.
    int id;
    missingId: {
      ImageView bgColor = ViewBindings.findChildViewById(rootView, R.id.bgColor);
      if (bgColor == null) {
        id = R.id.bgColor;
        break missingId;
      }

      ConstraintLayout btnCancel = ViewBindings.findChildViewById(rootView, R.id.btnCancel);
      if (btnCancel == null) {
        id = R.id.btnCancel;
        break missingId;
      }

      AppCompatButton btnEndMeeting = ViewBindings.findChildViewById(rootView, R.id.btnEndMeeting);
      if (btnEndMeeting == null) {
        id = R.id.btnEndMeeting;
        break missingId;
      }

      AppCompatButton btnLeaveMeeting = ViewBindings.findChildViewById(rootView, R.id.btnLeaveMeeting);
      if (btnLeaveMeeting == null) {
        id = R.id.btnLeaveMeeting;
        break missingId;
      }

      // Needs a ConstraintLayout root. Otherwise this cast throws ClassCastException even after
      // all four lookups have passed.
      return new FragmentLeaveTipBinding((ConstraintLayout) rootView, bgColor, btnCancel,
          btnEndMeeting, btnLeaveMeeting);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
