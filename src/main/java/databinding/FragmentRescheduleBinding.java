/*
 * Binds the reschedule screen's layout to typed fields: a ConstraintLayout root, back, close and
 * reschedule buttons, a comment editor, old-time, new-time and time-zone labels, a loading panel,
 * a scroll container and a title bar. The inflate overloads create the view tree from
 * fragment_reschedule and hand it to bind. bind resolves seventeen child views in a fixed order
 * and only constructs the binding once every one is found. A missing view aborts with a
 * NullPointerException naming that view, and a root that is not a ConstraintLayout fails on the
 * final cast.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.commonview.CustomLinearLayout;
import us.zoom.contactscenter.photopicker.ZMDynTextSizeTextView;
import us.zoom.contactscenter.photopicker.ZMIOSStyleTitlebarLayout;

public final class FragmentRescheduleBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton backButton;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatButton rescheduleButton;

  @NonNull
  public final CustomLinearLayout buttonPanel;

  @NonNull
  public final ConstraintLayout content;

  @NonNull
  public final AppCompatEditText editComment;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final RelativeLayout layoutComment;

  /**
   * Typed as plain View, so the layout may use any widget under this ID without affecting the
   * lookup.
   */
  @NonNull
  public final View leftTitle;

  /**
   * Held as a field like every other child; whether it is shown or hidden is left entirely to the
   * caller.
   */
  @NonNull
  public final LinearLayoutCompat panelLoading;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final Space space;

  @NonNull
  public final AppCompatTextView textComment;

  @NonNull
  public final AppCompatTextView textNewTime;

  @NonNull
  public final AppCompatTextView textOldTime;

  @NonNull
  public final AppCompatTextView textTimeZone;

  @NonNull
  public final ZMIOSStyleTitlebarLayout titleBar;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Stores references only and does no lookup or validation, so code calling this directly must
   * supply views from the same inflated tree itself.
   */
  public FragmentRescheduleBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatButton backButton, @NonNull AppCompatImageButton closeButton,
      @NonNull AppCompatButton rescheduleButton, @NonNull CustomLinearLayout buttonPanel,
      @NonNull ConstraintLayout content, @NonNull AppCompatEditText editComment,
      @NonNull AppCompatImageView icon, @NonNull RelativeLayout layoutComment,
      @NonNull View leftTitle, @NonNull LinearLayoutCompat panelLoading,
      @NonNull ScrollView scrollContent, @NonNull Space space,
      @NonNull AppCompatTextView textComment, @NonNull AppCompatTextView textNewTime,
      @NonNull AppCompatTextView textOldTime, @NonNull AppCompatTextView textTimeZone,
      @NonNull ZMIOSStyleTitlebarLayout titleBar, @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.closeButton = closeButton;
    this.rescheduleButton = rescheduleButton;
    this.buttonPanel = buttonPanel;
    this.content = content;
    this.editComment = editComment;
    this.icon = icon;
    this.layoutComment = layoutComment;
    this.leftTitle = leftTitle;
    this.panelLoading = panelLoading;
    this.scrollContent = scrollContent;
    this.space = space;
    this.textComment = textComment;
    this.textNewTime = textNewTime;
    this.textOldTime = textOldTime;
    this.textTimeZone = textTimeZone;
    this.titleBar = titleBar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentRescheduleBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form with no parent; the root then gets no parent-derived layout params, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentRescheduleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching it lets the root's layout_ attributes resolve
    // against parent's LayoutParams type, while the attach decision is made separately below.
    View root = inflater.inflate(R.layout.fragment_reschedule, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true; with the no-parent overload this
      // branch is never taken.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentRescheduleBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below first stores its ID in id and then breaks out of this block on null. After
    // a failure, id therefore names the first missing view, not a later one.
    missingId: {
      id = R.id.btnBack;
      // findChildViewById searches the descendants of rootView, so views nested inside content,
      // scrollContent or titleBar are found the same way as direct children.
      AppCompatButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btnClose;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btnReschedule;
      AppCompatButton rescheduleButton = ViewBindings.findChildViewById(rootView, id);
      if (rescheduleButton == null) {
        break missingId;
      }

      id = R.id.button_panel;
      CustomLinearLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
      if (buttonPanel == null) {
        break missingId;
      }

      id = R.id.content;
      ConstraintLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.editComment;
      AppCompatEditText editComment = ViewBindings.findChildViewById(rootView, id);
      if (editComment == null) {
        break missingId;
      }

      id = R.id.icon;
      AppCompatImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.layoutComment;
      RelativeLayout layoutComment = ViewBindings.findChildViewById(rootView, id);
      if (layoutComment == null) {
        break missingId;
      }

      id = R.id.leftTitle;
      // Accepting View here means the check only proves an element with this ID exists, not that
      // it has any particular widget type.
      View leftTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftTitle == null) {
        break missingId;
      }

      id = R.id.panelLoading;
      LinearLayoutCompat panelLoading = ViewBindings.findChildViewById(rootView, id);
      if (panelLoading == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.space;
      Space space = ViewBindings.findChildViewById(rootView, id);
      if (space == null) {
        break missingId;
      }

      id = R.id.textComment;
      AppCompatTextView textComment = ViewBindings.findChildViewById(rootView, id);
      if (textComment == null) {
        break missingId;
      }

      id = R.id.textNewTime;
      AppCompatTextView textNewTime = ViewBindings.findChildViewById(rootView, id);
      if (textNewTime == null) {
        break missingId;
      }

      id = R.id.textOldTime;
      AppCompatTextView textOldTime = ViewBindings.findChildViewById(rootView, id);
      if (textOldTime == null) {
        break missingId;
      }

      id = R.id.textTimeZone;
      AppCompatTextView textTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (textTimeZone == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ZMIOSStyleTitlebarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root cast runs only after every child lookup succeeds. A wrong root type therefore
      // surfaces as a ClassCastException here rather than as the missing-view error.
      return new FragmentRescheduleBinding((ConstraintLayout) rootView, backButton, closeButton,
          rescheduleButton, buttonPanel, content, editComment, icon, layoutComment, leftTitle,
          panelLoading, scrollContent, space, textComment, textNewTime, textOldTime, textTimeZone,
          titleBar, txtTitle);
    }
    // Reached only through a break, with id still set to the failed lookup; for example, if
    // editComment is absent, the message ends in that view's resource name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
