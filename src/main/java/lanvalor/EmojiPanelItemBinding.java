/*
 * Binds a single cell of the emoji panel: a FrameLayout root holding one emojiTextView. bind makes
 * a single child lookup and either returns the binding or throws a NullPointerException naming
 * that id, so callers never get a binding with a null text view.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class EmojiPanelItemBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  @NonNull
  public final AppCompatTextView emojiTextView;

  public EmojiPanelItemBinding(@NonNull FrameLayout rootView,
      @NonNull AppCompatTextView emojiTextView) {
    this.rootView = rootView;
    this.emojiTextView = emojiTextView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiPanelItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiPanelItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here. The cell stays detached unless attachToParent
    // is true, in which case parent must be non-null.
    View root = inflater.inflate(R.layout.zm_mm_emoji_common_panel_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiPanelItemBinding bind(@NonNull View rootView) {
    int id;
    // With one lookup, the block exits early only when emojiTextView is absent, so the error below
    // always names that id.
    missingId: {
      id = R.id.emojiTextView;
      AppCompatTextView emojiTextView = ViewBindings.findChildViewById(rootView, id);
      if (emojiTextView == null) {
        break missingId;
      }

      return new EmojiPanelItemBinding((FrameLayout) rootView, emojiTextView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
