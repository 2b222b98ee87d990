/*
 * Binds the fragment_web_scheduled_callback layout, whose root is a ConstraintLayout, to seven
 * typed child references: a WebView, its ProgressBar, a close button and the title views. Both
 * inflate overloads finish in bind, which looks up each child by id and builds the object only if
 * all of them are found. Otherwise it throws a NullPointerException naming the first missing
 * resource.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.photopicker.ZMDynTextSizeTextView;
import us.zoom.contactscenter.photopicker.ZMIOSStyleTitlebarLayout;

public final class FragmentWebScheduledCallbackBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  /**
   * Typed as a plain View, so a widget of any class under the leftTitle id satisfies the lookup.
   */
  @NonNull
  public final View leftTitle;

  @NonNull
  public final ZMIOSStyleTitlebarLayout titleBar;

  /**
   * Named titleText here, but bind fills it from the txtTitle id.
   */
  @NonNull
  public final ZMDynTextSizeTextView titleText;

  @NonNull
  public final LinearLayout webContent;

  @NonNull
  public final ProgressBar webLoadingProgress;

  @NonNull
  public final WebView webView;

  public FragmentWebScheduledCallbackBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull View leftTitle,
      @NonNull ZMIOSStyleTitlebarLayout titleBar, @NonNull ZMDynTextSizeTextView titleText,
      @NonNull LinearLayout webContent, @NonNull ProgressBar webLoadingProgress,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.leftTitle = leftTitle;
    this.titleBar = titleBar;
    this.titleText = titleText;
    this.webContent = webContent;
    this.webLoadingProgress = webLoadingProgress;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentWebScheduledCallbackBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent supplies layout params for the inflated root, but the inflater does not attach it.
   * addView does that, only when attachToParent is true, so that case requires a non-null parent.
   */
  @NonNull
  public static FragmentWebScheduledCallbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.fragment_web_scheduled_callback, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentWebScheduledCallbackBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing id is reported.
    int id;
    // A failed lookup breaks out of the block with id still set to the failing id. When all seven
    // are found, the return inside the block is taken and the code after the block never runs.
    missingId: {
      id = R.id.btnClose;
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.leftTitle;
      View leftTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftTitle == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ZMIOSStyleTitlebarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The txtTitle id must resolve to a ZMDynTextSizeTextView. A view of a different class under
      // that id fails with ClassCastException on this assignment.
      id = R.id.txtTitle;
      ZMDynTextSizeTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.webContent;
      LinearLayout webContent = ViewBindings.findChildViewById(rootView, id);
      if (webContent == null) {
        break missingId;
      }

      id = R.id.webLoadingProgress;
      ProgressBar webLoadingProgress = ViewBindings.findChildViewById(rootView, id);
      if (webLoadingProgress == null) {
        break missingId;
      }

      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast makes a root that is not a ConstraintLayout fail with ClassCastException, even
      // when all seven children exist.
      return new FragmentWebScheduledCallbackBinding((ConstraintLayout) rootView, closeButton,
          leftTitle, titleBar, titleText, webContent, webLoadingProgress, webView);
    }
    // Converts the int id into its resource name for the message. For example, a missing webView
    // gives a message that ends in id/webView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
