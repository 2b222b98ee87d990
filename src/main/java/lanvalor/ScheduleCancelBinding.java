/*
 * Binds a layout with eighteen required children (buttons, an editable comment field, text views,
 * containers, a spacer, a title bar and a loading panel) to one holder under a ConstraintLayout
 * root. inflate creates the view tree from a layout resource and hands it to bind. bind resolves
 * every child by id beneath the root in a fixed order and passes them, with the root, to the
 * constructor. Binding is all-or-nothing: the first child not found ends it with an exception, so
 * a holder returned by bind has no null field.
 */
package lanvalor;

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

public final class ScheduleCancelBinding implements ViewBinding {
  public final ConstraintLayout rootView;

  public final AppCompatButton btnBack;

  public final AppCompatButton btnCancel;

  public final AppCompatImageButton btnClose;

  public final CustomLinearLayout buttonPanel;

  public final ConstraintLayout content;

  public final AppCompatEditText editComment;

  public final AppCompatImageView icon;

  public final RelativeLayout layoutComment;

  /**
   * Declared as a plain View, so any widget type carrying the leftTitle id satisfies the lookup;
   * callers that need a specific subtype must cast it themselves.
   */
  public final View leftTitle;

  public final LinearLayoutCompat panelLoading;

  public final ScrollView scrollContent;

  /**
   * Bound like every other child, so removing the spacer from the layout makes bind throw, even
   * though a Space draws nothing.
   */
  public final Space space;

  public final AppCompatTextView textComment;

  public final AppCompatTextView textTime;

  public final AppCompatTextView textTimeZone;

  public final AppCompatTextView textTitle;

  public final ZMIOSStyleTitlebarLayout titleBar;

  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Takes views that are already resolved and checks nothing, so calling it directly skips the
   * missing-view detection that bind performs.
   */
  public ScheduleCancelBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnBack,
      @NonNull AppCompatButton btnCancel, @NonNull AppCompatImageButton btnClose,
      @NonNull CustomLinearLayout buttonPanel, @NonNull ConstraintLayout content,
      @NonNull AppCompatEditText editComment, @NonNull AppCompatImageView icon,
      @NonNull RelativeLayout layoutComment, @NonNull View leftTitle,
      @NonNull LinearLayoutCompat panelLoading, @NonNull ScrollView scrollContent,
      @NonNull Space space, @NonNull AppCompatTextView textComment,
      @NonNull AppCompatTextView textTime, @NonNull AppCompatTextView textTimeZone,
      @NonNull AppCompatTextView textTitle, @NonNull ZMIOSStyleTitlebarLayout titleBar,
      @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnCancel = btnCancel;
    this.btnClose = btnClose;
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
    this.textTime = textTime;
    this.textTimeZone = textTimeZone;
    this.textTitle = textTitle;
    this.titleBar = titleBar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ScheduleCancelBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the inflated root gets no layout params from a container and
    // stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScheduleCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout read here is fragment_schedule_cancel, whose name differs from this class's;
    // adding or removing an id in that layout must be matched in bind and in the fields.
    View root = inflater.inflate(R.layout.fragment_schedule_cancel, parent, false);
    if (attachToParent) {
      // With a null parent and attachToParent true, this line throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScheduleCancelBinding bind(@NonNull View rootView) {
    // Looks up each required child in turn; the first missing one leaves the block with its id.
    int id;
    missingId: {
      id = R.id.btnBack;
      AppCompatButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      AppCompatButton btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnClose;
      AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
      if (btnClose == null) {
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

      id = R.id.textTime;
      AppCompatTextView textTime = ViewBindings.findChildViewById(rootView, id);
      if (textTime == null) {
        break missingId;
      }

      id = R.id.textTimeZone;
      AppCompatTextView textTimeZone = ViewBindings.findChildViewById(rootView, id);
      if (textTimeZone == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      id = R.id.titleBar;
      // findChildViewById returns whatever view holds the id, and the assignment casts it to the
      // declared type, so a widget of a different class under titleBar or any other id throws
      // ClassCastException here rather than returning null.
      ZMIOSStyleTitlebarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root is cast only after all eighteen lookups succeed, so a missing child is reported
      // before a wrong root type would be.
      return new ScheduleCancelBinding((ConstraintLayout) rootView, btnBack, btnCancel, btnClose,
          buttonPanel, content, editComment, icon, layoutComment, leftTitle, panelLoading,
          scrollContent, space, textComment, textTime, textTimeZone, textTitle, titleBar, txtTitle);
    }
    // For example, if btnClose and textTime were both absent, the message names btnClose, the
    // earlier one in lookup order; once it is restored, the next bind reports textTime.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
