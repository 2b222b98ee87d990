/*
 * Binds the video web-view content layout: a ConstraintLayout root with a
 * NotAllowChildClickMaterialCardView and a WebView. bind looks up view_content and then webView,
 * and throws a NullPointerException with the resource name of the first one missing.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.im.view.message.NotAllowChildClickMaterialCardView;

public final class VideoWebviewContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final NotAllowChildClickMaterialCardView viewContent;

  @NonNull
  public final WebView webView;

  public VideoWebviewContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull NotAllowChildClickMaterialCardView viewContent, @NonNull WebView webView) {
    this.rootView = rootView;
    this.viewContent = viewContent;
    this.webView = webView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoWebviewContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoWebviewContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates detached. When attachToParent is true, parent must be non-null for the addView that
    // follows.
    View root = inflater.inflate(R.layout.zm_video_webview_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoWebviewContentBinding bind(@NonNull View rootView) {
    // Assigned only on a failed lookup. If both children are missing, view_content is reported
    // because it is checked first.
    int id;
    missingId: {
      NotAllowChildClickMaterialCardView viewContent = ViewBindings.findChildViewById(rootView, R.id.view_content);
      if (viewContent == null) {
        id = R.id.view_content;
        break missingId;
      }

      WebView webView = ViewBindings.findChildViewById(rootView, R.id.webView);
      if (webView == null) {
        id = R.id.webView;
        break missingId;
      }

      // The root must be a ConstraintLayout, otherwise this cast throws ClassCastException after
      // both lookups have succeeded.
      return new VideoWebviewContentBinding((ConstraintLayout) rootView, viewContent, webView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
