/*
 * Binds the video preview screen to typed fields: a ConstraintLayout root, close and setting
 * controls, buttons for joining with and without video, a preview label and a video view for the
 * preview. The inflate overloads build the tree from fragment_video_preview and delegate to bind.
 * bind resolves the six children in order and builds the binding only when all are present.
 * Otherwise it throws a NullPointerException naming the first absent view.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.video.view.CCSmallVideoView;

public final class FragmentVideoPreviewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Declared as ImageView, so whatever widget carries btnClose in this layout only has to be an
   * ImageView or a subclass of it.
   */
  @NonNull
  public final ImageView closeButton;

  /**
   * The setting control is an image view rather than a button, so callers attach click handling to
   * it like any other view.
   */
  @NonNull
  public final AppCompatImageView settingButton;

  @NonNull
  public final AppCompatButton withVideoButton;

  @NonNull
  public final AppCompatButton withoutVideoButton;

  @NonNull
  public final AppCompatTextView previewLabel;

  @NonNull
  public final CCSmallVideoView previewLayout;

  /**
   * Only assigns fields; the consistency checks live in bind, which is the normal way to obtain an
   * instance.
   */
  public FragmentVideoPreviewBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull AppCompatImageView settingButton,
      @NonNull AppCompatButton withVideoButton, @NonNull AppCompatButton withoutVideoButton,
      @NonNull AppCompatTextView previewLabel, @NonNull CCSmallVideoView previewLayout) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.settingButton = settingButton;
    this.withVideoButton = withVideoButton;
    this.withoutVideoButton = withoutVideoButton;
    this.previewLabel = previewLabel;
    this.previewLayout = previewLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentVideoPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to compute layout params at this point; the root is attached
    // afterwards and only when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_video_preview, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true would throw here, so that combination is not
      // allowed.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentVideoPreviewBinding bind(@NonNull View rootView) {
    int id;
    // The lookups run in declaration order, and each one updates id before its null check so the
    // failure path can report which one broke out.
    missingId: {
      id = R.id.btnClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btnSetting;
      AppCompatImageView settingButton = ViewBindings.findChildViewById(rootView, id);
      if (settingButton == null) {
        break missingId;
      }

      id = R.id.btnWithVideo;
      AppCompatButton withVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (withVideoButton == null) {
        break missingId;
      }

      id = R.id.btnWithoutVideo;
      AppCompatButton withoutVideoButton = ViewBindings.findChildViewById(rootView, id);
      if (withoutVideoButton == null) {
        break missingId;
      }

      id = R.id.lblPreview;
      AppCompatTextView previewLabel = ViewBindings.findChildViewById(rootView, id);
      if (previewLabel == null) {
        break missingId;
      }

      id = R.id.previewLayout;
      CCSmallVideoView previewLayout = ViewBindings.findChildViewById(rootView, id);
      if (previewLayout == null) {
        break missingId;
      }

      // rootView must be a ConstraintLayout; the cast is checked only once all six children are
      // known to exist.
      return new FragmentVideoPreviewBinding((ConstraintLayout) rootView, closeButton, settingButton,
          withVideoButton, withoutVideoButton, previewLabel, previewLayout);
    }
    // Only reachable by breaking out of the labelled block; a successful bind always returns
    // above.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
