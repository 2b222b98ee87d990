/*
 * Binds the quick_reply_interactive_response_layout to typed references: its ConstraintLayout root
 * and twenty children, among them a CodeEditText, back and verify buttons, two progress bars and a
 * MaterialToolbar. Callers either inflate through one of the inflate overloads or hand an existing
 * view to bind, and every path ends in bind. bind resolves the children one at a time and
 * constructs the binding only when all twenty are present. A missing child stops the lookups at
 * that point and raises a NullPointerException naming its resource, so a partly filled binding
 * cannot exist.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.commonview.CodeEditText;

public final class QuickReplyInteractiveResponseLayoutBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final LinearLayoutCompat bottomPanel;

  @NonNull
  public final AppCompatButton backButton;

  @NonNull
  public final AppCompatButton verifyButton;

  @NonNull
  public final CodeEditText codeView;

  @NonNull
  public final LinearLayoutCompat contentPanel;

  @NonNull
  public final AppBarLayout appBarLayout;

  /**
   * Looked up under the snake_case id otp_notice. topLine and typeNotice likewise come from
   * top_line and type_notice.
   */
  @NonNull
  public final AppCompatTextView otpNotice;

  @NonNull
  public final CoordinatorLayout panelView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final AppCompatTextView requireAlertTitle;

  @NonNull
  public final ScrollView scrollContent;

  @NonNull
  public final AppCompatTextView sendCodeText;

  /**
   * A separate view from progressBar, with its own id. bind fails unless both progress bars are
   * present.
   */
  @NonNull
  public final ProgressBar sendProgressBar;

  @NonNull
  public final AppCompatTextView textSendToEmail;

  @NonNull
  public final AppCompatTextView timeTxt;

  @NonNull
  public final LinearLayoutCompat timeout;

  @NonNull
  public final MaterialToolbar toolbar;

  /**
   * Typed as a plain View, so a view of any class with the top_line id is accepted.
   */
  @NonNull
  public final View topLine;

  @NonNull
  public final LinearLayoutCompat topPanel;

  @NonNull
  public final AppCompatTextView typeNotice;

  /**
   * Assigns all twenty-one references without checking them. Only bind guarantees that they come
   * from one inflated hierarchy.
   */
  public QuickReplyInteractiveResponseLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat bottomPanel, @NonNull AppCompatButton backButton,
      @NonNull AppCompatButton verifyButton, @NonNull CodeEditText codeView,
      @NonNull LinearLayoutCompat contentPanel, @NonNull AppBarLayout appBarLayout,
      @NonNull AppCompatTextView otpNotice, @NonNull CoordinatorLayout panelView,
      @NonNull ProgressBar progressBar, @NonNull AppCompatTextView requireAlertTitle,
      @NonNull ScrollView scrollContent, @NonNull AppCompatTextView sendCodeText,
      @NonNull ProgressBar sendProgressBar, @NonNull AppCompatTextView textSendToEmail,
      @NonNull AppCompatTextView timeTxt, @NonNull LinearLayoutCompat timeout,
      @NonNull MaterialToolbar toolbar, @NonNull View topLine,
      @NonNull LinearLayoutCompat topPanel, @NonNull AppCompatTextView typeNotice) {
    this.rootView = rootView;
    this.bottomPanel = bottomPanel;
    this.backButton = backButton;
    this.verifyButton = verifyButton;
    this.codeView = codeView;
    this.contentPanel = contentPanel;
    this.appBarLayout = appBarLayout;
    this.otpNotice = otpNotice;
    this.panelView = panelView;
    this.progressBar = progressBar;
    this.requireAlertTitle = requireAlertTitle;
    this.scrollContent = scrollContent;
    this.sendCodeText = sendCodeText;
    this.sendProgressBar = sendProgressBar;
    this.textSendToEmail = textSendToEmail;
    this.timeTxt = timeTxt;
    this.timeout = timeout;
    this.toolbar = toolbar;
    this.topLine = topLine;
    this.topPanel = topPanel;
    this.typeNotice = typeNotice;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static QuickReplyInteractiveResponseLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing parent lets the inflater build layout params that match that container while leaving
   * attachment to the addView below. If attachToParent is true and parent is null, the call fails
   * at addView.
   */
  @NonNull
  public static QuickReplyInteractiveResponseLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.quick_reply_interactive_response_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind is called after any addView, so a missing child throws while the root is already
    // attached to parent.
    return bind(root);
  }

  @NonNull
  public static QuickReplyInteractiveResponseLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // The block exits at the first null lookup. For example, if codeView is absent, id equals
    // R.id.codeView, and the sixteen later lookups, from contentPanel through typeNotice, never
    // run.
    missingId: {
      id = R.id.bottomPanel;
      LinearLayoutCompat bottomPanel = ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = R.id.btnBack;
      // The lookup result is cast to AppCompatButton when assigned. A view of another class under
      // btnBack throws ClassCastException instead of the missing-id error.
      AppCompatButton backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.btnVerify;
      AppCompatButton verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      id = R.id.codeView;
      CodeEditText codeView = ViewBindings.findChildViewById(rootView, id);
      if (codeView == null) {
        break missingId;
      }

      id = R.id.contentPanel;
      LinearLayoutCompat contentPanel = ViewBindings.findChildViewById(rootView, id);
      if (contentPanel == null) {
        break missingId;
      }

      // The layoutAppBar id fills the appBarLayout field. A view there that is not an AppBarLayout
      // fails on the cast rather than as missing.
      id = R.id.layoutAppBar;
      AppBarLayout appBarLayout = ViewBindings.findChildViewById(rootView, id);
      if (appBarLayout == null) {
        break missingId;
      }

      id = R.id.otp_notice;
      AppCompatTextView otpNotice = ViewBindings.findChildViewById(rootView, id);
      if (otpNotice == null) {
        break missingId;
      }

      id = R.id.panelView;
      CoordinatorLayout panelView = ViewBindings.findChildViewById(rootView, id);
      if (panelView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.requireAlertTitle;
      AppCompatTextView requireAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (requireAlertTitle == null) {
        break missingId;
      }

      id = R.id.scrollContent;
      ScrollView scrollContent = ViewBindings.findChildViewById(rootView, id);
      if (scrollContent == null) {
        break missingId;
      }

      id = R.id.sendCodeText;
      AppCompatTextView sendCodeText = ViewBindings.findChildViewById(rootView, id);
      if (sendCodeText == null) {
        break missingId;
      }

      id = R.id.sendProgressBar;
      ProgressBar sendProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (sendProgressBar == null) {
        break missingId;
      }

      id = R.id.textSendToEmail;
      AppCompatTextView textSendToEmail = ViewBindings.findChildViewById(rootView, id);
      if (textSendToEmail == null) {
        break missingId;
      }

      id = R.id.timeTxt;
      AppCompatTextView timeTxt = ViewBindings.findChildViewById(rootView, id);
      if (timeTxt == null) {
        break missingId;
      }

      id = R.id.timeout;
      LinearLayoutCompat timeout = ViewBindings.findChildViewById(rootView, id);
      if (timeout == null) {
        break missingId;
      }

      id = R.id.toolbar;
      MaterialToolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.top_line;
      View topLine = ViewBindings.findChildViewById(rootView, id);
      if (topLine == null) {
        break missingId;
      }

      id = R.id.topPanel;
      LinearLayoutCompat topPanel = ViewBindings.findChildViewById(rootView, id);
      if (topPanel == null) {
        break missingId;
      }

      id = R.id.type_notice;
      AppCompatTextView typeNotice = ViewBindings.findChildViewById(rootView, id);
      if (typeNotice == null) {
        break missingId;
      }

      // Reached only after all twenty lookups succeed. The root must be a ConstraintLayout, or the
      // cast throws ClassCastException.
      return new QuickReplyInteractiveResponseLayoutBinding((ConstraintLayout) rootView, bottomPanel,
          backButton, verifyButton, codeView, contentPanel, appBarLayout, otpNotice, panelView,
          progressBar, requireAlertTitle, scrollContent, sendCodeText, sendProgressBar,
          textSendToEmail, timeTxt, timeout, toolbar, topLine, topPanel, typeNotice);
    }
    // getResourceName gives the full resource name of the failing id for the message. It throws
    // Resources.NotFoundException itself if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
