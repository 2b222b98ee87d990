/*
 * Binds the zm_upgrade_to_video_content layout, a LinearLayoutCompat root holding a title text, a
 * content text, an invite section and a join button. Both inflate overloads end in bind. bind
 * looks up the four children in field order and throws a NullPointerException naming the first
 * missing id. The binding also carries a rootLayout field, which bind fills with the same root
 * object as rootView, without any lookup.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class UpgradeToVideoContentBinding implements ViewBinding {
  @NonNull
  public final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView contentText;

  @NonNull
  public final LinearLayoutCompat inviteContent;

  @NonNull
  public final AppCompatButton joinBtn;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final LinearLayoutCompat rootLayout;

  public UpgradeToVideoContentBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView contentText, @NonNull LinearLayoutCompat inviteContent,
      @NonNull AppCompatButton joinBtn, @NonNull AppCompatTextView titleText,
      @NonNull LinearLayoutCompat rootLayout) {
    this.rootView = rootView;
    this.contentText = contentText;
    this.inviteContent = inviteContent;
    this.joinBtn = joinBtn;
    this.titleText = titleText;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static UpgradeToVideoContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UpgradeToVideoContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but not attaching gives the root the parent's layout parameters;
    // addView needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.zm_upgrade_to_video_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UpgradeToVideoContentBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A null lookup breaks out of this block with id still set to that view's id; for example, if
    // only join_btn is missing, the error names join_btn and title_text is never searched.
    missingId: {
      id = R.id.content_text;
      AppCompatTextView contentText = ViewBindings.findChildViewById(rootView, id);
      if (contentText == null) {
        break missingId;
      }

      id = R.id.invite_content;
      LinearLayoutCompat inviteContent = ViewBindings.findChildViewById(rootView, id);
      if (inviteContent == null) {
        break missingId;
      }

      id = R.id.join_btn;
      AppCompatButton joinBtn = ViewBindings.findChildViewById(rootView, id);
      if (joinBtn == null) {
        break missingId;
      }

      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // No lookup is done here: rootLayout is the root itself, so it can never be reported
      // missing, and a non-LinearLayoutCompat root fails with ClassCastException before the
      // binding is built.
      LinearLayoutCompat rootLayout = (LinearLayoutCompat) rootView;

      // rootView and rootLayout end up as the same object, so changes made through either field
      // show on the one view.
      return new UpgradeToVideoContentBinding((LinearLayoutCompat) rootView, contentText,
          inviteContent, joinBtn, titleText, rootLayout);
    }
    // Only the four child lookups can leave the block early, so the named id is always one of
    // content_text, invite_content, join_btn or title_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
