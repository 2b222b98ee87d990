/*
 * Binds a video URL content layout: a ConstraintLayout root with two AppCompatImageViews, for a
 * play button and a video image, and a title text view. bind looks up the three children in order
 * and reports the first missing one by resource name in a NullPointerException. content is the
 * root itself, not a child, so root and content hold the same object.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class VideoUrlContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout root;

  @NonNull
  public final AppCompatImageView btnPlay;

  @NonNull
  public final AppCompatImageView imageVideo;

  @NonNull
  public final AppCompatTextView textTitle;

  @NonNull
  public final ConstraintLayout content;

  public VideoUrlContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageView btnPlay, @NonNull AppCompatImageView imageVideo,
      @NonNull AppCompatTextView textTitle, @NonNull ConstraintLayout content) {
    this.root = rootView;
    this.btnPlay = btnPlay;
    this.imageVideo = imageVideo;
    this.textTitle = textTitle;
    this.content = content;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static VideoUrlContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoUrlContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate is called with attach false so that it returns the layout root. When requested,
    // addView attaches that root afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.zm_video_url_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoUrlContentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Each lookup first records its ID in id, so the exit path after the block can name it.
      id = R.id.btnPlay;
      AppCompatImageView btnPlay = ViewBindings.findChildViewById(rootView, id);
      if (btnPlay == null) {
        break missingId;
      }

      id = R.id.imageVideo;
      AppCompatImageView imageVideo = ViewBindings.findChildViewById(rootView, id);
      if (imageVideo == null) {
        break missingId;
      }

      id = R.id.textTitle;
      AppCompatTextView textTitle = ViewBindings.findChildViewById(rootView, id);
      if (textTitle == null) {
        break missingId;
      }

      // No lookup is done here: content reuses rootView, so it can never be missing, only of the
      // wrong type.
      ConstraintLayout content = (ConstraintLayout) rootView;

      return new VideoUrlContentBinding((ConstraintLayout) rootView, btnPlay, imageVideo, textTitle,
          content);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
