/*
 * Binds the FAQ content layout: a ConstraintLayout root holding text views for title, content,
 * more and full article, a sources panel with icon and text, an FAQ list container, a divider, and
 * a WebView inside its own ConstraintLayout. The inflate overloads create the view and pass it to
 * bind, which looks the children up one by one and throws on the first missing id. webViewLayout
 * is not a child but the root itself, so it and rootView refer to one object.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class FaqContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout faqLists;

  @NonNull
  public final AppCompatImageView selectIcon;

  @NonNull
  public final AppCompatTextView sourceText;

  @NonNull
  public final LinearLayoutCompat sourcesPanel;

  @NonNull
  public final AppCompatTextView textContent;

  @NonNull
  public final AppCompatTextView textFullArticle;

  @NonNull
  public final AppCompatTextView textMore;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final ConstraintLayout webViewLayout;

  @NonNull
  public final WebView webView;

  @NonNull
  public final ConstraintLayout webViewContent;

  public FaqContentBinding(@NonNull ConstraintLayout rootView, @NonNull View divider,
      @NonNull LinearLayout faqLists, @NonNull AppCompatImageView selectIcon,
      @NonNull AppCompatTextView sourceText, @NonNull LinearLayoutCompat sourcesPanel,
      @NonNull AppCompatTextView textContent, @NonNull AppCompatTextView textFullArticle,
      @NonNull AppCompatTextView textMore, @NonNull AppCompatTextView textTitle,
      @NonNull ConstraintLayout webViewLayout, @NonNull WebView webView,
      @NonNull ConstraintLayout webViewContent) {
    this.rootView = rootView;
    this.divider = divider;
    this.faqLists = faqLists;
    this.selectIcon = selectIcon;
    this.sourceText = sourceText;
    this.sourcesPanel = sourcesPanel;
    this.textContent = textContent;
    this.textFullArticle = textFullArticle;
    this.textMore = textMore;
    this.textTitle = textTitle;
    this.webViewLayout = webViewLayout;
    this.webView = webView;
    this.webViewContent = webViewContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is given only so the inflater can build the root's layout parameters. The root is
    // added separately when attachToParent is true, which needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_faq_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqContentBinding bind(@NonNull View rootView) {
    int id;
    // Eleven children are required, and the first absent one ends the block with id still set to
    // it. For example, a layout that has divider through textFullArticle but lacks textMore
    // reports textMore, and textTitle, webView and web_view_content are never searched.
    missingId: {
      id = R.id.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.faq_lists;
      LinearLayout faqLists = ViewBindings.findChildViewById(rootView, id);
      if (faqLists == null) {
        break missingId;
      }

      id = R.id.selectIcon;
      AppCompatImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.sourceText;
      AppCompatTextView sourceText = ViewBindings.findChildViewById(rootView, id);
      if (sourceText == null) {
        break missingId;
      }

      id = R.id.sourcesPanel;
      LinearLayoutCompat sourcesPanel = ViewBindings.findChildViewById(rootView, id);
      if (sourcesPanel == null) {
        break missingId;
      }

      id = R.id.textContent;
      AppCompatTextView textContent = ViewBindings.findChildViewById(rootView, id);
      if (textContent == null) {
        break missingId;
      }

      id = R.id.textFullArticle;
      AppCompatTextView textFullArticle = ViewBindings.findChildViewById(rootView, id);
      if (textFullArticle == null) {
        break missingId;
      }

      id = R.id.textMore;
      AppCompatTextView textMore = ViewBindings.findChildViewById(rootView, id);
      if (textMore == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // No lookup is made here: the root doubles as webViewLayout, and id is left unchanged, so
      // this step is never the one reported as missing.
      ConstraintLayout webViewLayout = (ConstraintLayout) rootView;

      // webView and webViewContent are searched under rootView, which is the same view as
      // webViewLayout.
      id = R.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      id = R.id.web_view_content;
      ConstraintLayout webViewContent = ViewBindings.findChildViewById(rootView, id);
      if (webViewContent == null) {
        break missingId;
      }

      // rootView comes from a second cast of the same root. webViewLayout already came from that
      // cast, so both fields hold one object, and a root of another type would already have failed
      // above.
      return new FaqContentBinding((ConstraintLayout) rootView, divider, faqLists, selectIcon,
          sourceText, sourcesPanel, textContent, textFullArticle, textMore, textTitle,
          webViewLayout, webView, webViewContent);
    }
    // The resource name is resolved through the root's Resources, so the message reads as
    // package:type/entry rather than a raw number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
