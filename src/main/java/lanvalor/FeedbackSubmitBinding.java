/*
 * Binds the feedback submit layout and exposes its ten child views as final fields: two images, a
 * container of images, two relative layouts and five text views. Both inflate overloads end in
 * bind, which looks up each child by id in a fixed order and throws at the first absent one. A
 * binding returned by bind therefore has every reference set. The root itself is a RelativeLayout,
 * taken from the inflated view by a cast rather than looked up.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class FeedbackSubmitBinding implements ViewBinding {
  @NonNull
  public final RelativeLayout rootView;

  @NonNull
  public final ImageView iconDone;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout layoutImages;

  /**
   * layoutSubmit and layoutThank are two separate child views; the binding only hands them out and
   * does not switch between them.
   */
  @NonNull
  public final RelativeLayout layoutSubmit;

  @NonNull
  public final RelativeLayout layoutThank;

  @NonNull
  public final TextView tvSubmit;

  @NonNull
  public final TextView tvSurveyContent;

  @NonNull
  public final TextView tvThankDone;

  @NonNull
  public final TextView tvThankTitle;

  @NonNull
  public final TextView tvTitle;

  /**
   * Assigns every reference without checks; bind is the path that ensures none is null before
   * calling this.
   */
  public FeedbackSubmitBinding(@NonNull RelativeLayout rootView, @NonNull ImageView iconDone,
      @NonNull ImageView ivClose, @NonNull LinearLayout layoutImages,
      @NonNull RelativeLayout layoutSubmit, @NonNull RelativeLayout layoutThank,
      @NonNull TextView tvSubmit, @NonNull TextView tvSurveyContent,
      @NonNull TextView tvThankDone, @NonNull TextView tvThankTitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.iconDone = iconDone;
    this.ivClose = ivClose;
    this.layoutImages = layoutImages;
    this.layoutSubmit = layoutSubmit;
    this.layoutThank = layoutThank;
    this.tvSubmit = tvSubmit;
    this.tvSurveyContent = tvSurveyContent;
    this.tvThankDone = tvThankDone;
    this.tvThankTitle = tvThankTitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FeedbackSubmitBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached and has no parent, so the caller must add getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FeedbackSubmitBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the layout root that bind needs; the attach, when
    // requested, happens by hand on a parent that must not be null.
    View root = inflater.inflate(R.layout.layout_feedback_submit, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FeedbackSubmitBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // The lookup order fixes which id is named when several are missing: with both icon_done and
      // tv_title absent, this first check breaks out at icon_done.
      id = R.id.icon_done;
      // A view found with the right id but the wrong class fails with ClassCastException at this
      // assignment rather than as null.
      ImageView iconDone = ViewBindings.findChildViewById(rootView, id);
      if (iconDone == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.layout_images;
      LinearLayout layoutImages = ViewBindings.findChildViewById(rootView, id);
      if (layoutImages == null) {
        break missingId;
      }

      id = R.id.layout_submit;
      RelativeLayout layoutSubmit = ViewBindings.findChildViewById(rootView, id);
      if (layoutSubmit == null) {
        break missingId;
      }

      id = R.id.layout_thank;
      RelativeLayout layoutThank = ViewBindings.findChildViewById(rootView, id);
      if (layoutThank == null) {
        break missingId;
      }

      id = R.id.tv_submit;
      TextView tvSubmit = ViewBindings.findChildViewById(rootView, id);
      if (tvSubmit == null) {
        break missingId;
      }

      id = R.id.tv_survey_content;
      TextView tvSurveyContent = ViewBindings.findChildViewById(rootView, id);
      if (tvSurveyContent == null) {
        break missingId;
      }

      id = R.id.tv_thank_done;
      TextView tvThankDone = ViewBindings.findChildViewById(rootView, id);
      if (tvThankDone == null) {
        break missingId;
      }

      id = R.id.tv_thank_title;
      TextView tvThankTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvThankTitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Runs only after all ten lookups succeed; the RelativeLayout cast of the root is the final
      // check.
      return new FeedbackSubmitBinding((RelativeLayout) rootView, iconDone, ivClose, layoutImages,
          layoutSubmit, layoutThank, tvSubmit, tvSurveyContent, tvThankDone, tvThankTitle, tvTitle);
    }
    // getResourceName turns the stored int id into its readable resource name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
