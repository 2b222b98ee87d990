/*
 * Binds the common emoji panel: a LinearLayout root with an anchor frame, a categories container,
 * a RecyclerView and an emoji container found beneath it. The inflate overloads build the view
 * from the panel layout and hand it to bind. bind looks the four children up in a fixed order and
 * returns a binding only when every one is present; otherwise it throws, naming the first missing
 * id.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class EmojiPanelBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final FrameLayout anchorView;

  @NonNull
  public final LinearLayout panelEmojiCategories;

  @NonNull
  public final RecyclerView panelEmojiRecyclerView;

  @NonNull
  public final LinearLayout panelEmojis;

  public EmojiPanelBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout anchorView,
      @NonNull LinearLayout panelEmojiCategories, @NonNull RecyclerView panelEmojiRecyclerView,
      @NonNull LinearLayout panelEmojis) {
    this.rootView = rootView;
    this.anchorView = anchorView;
    this.panelEmojiCategories = panelEmojiCategories;
    this.panelEmojiRecyclerView = panelEmojiRecyclerView;
    this.panelEmojis = panelEmojis;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EmojiPanelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EmojiPanelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_mm_emoji_common_panel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EmojiPanelBinding bind(@NonNull View rootView) {
    int id;
    // id is declared outside the block because the failure path after it needs the id of the
    // lookup that broke out. For example, a missing panelEmojiRecyclerView skips the panelEmojis
    // lookup, and the message names the recycler's id.
    missingId: {
      id = R.id.anchorView;
      FrameLayout anchorView = ViewBindings.findChildViewById(rootView, id);
      if (anchorView == null) {
        break missingId;
      }

      id = R.id.panelEmojiCategories;
      LinearLayout panelEmojiCategories = ViewBindings.findChildViewById(rootView, id);
      if (panelEmojiCategories == null) {
        break missingId;
      }

      id = R.id.panelEmojiRecyclerView;
      RecyclerView panelEmojiRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (panelEmojiRecyclerView == null) {
        break missingId;
      }

      id = R.id.panelEmojis;
      LinearLayout panelEmojis = ViewBindings.findChildViewById(rootView, id);
      if (panelEmojis == null) {
        break missingId;
      }

      // Reached only after all four lookups succeed. The root is cast to LinearLayout here, so a
      // root of another type throws ClassCastException.
      return new EmojiPanelBinding((LinearLayout) rootView, anchorView, panelEmojiCategories,
          panelEmojiRecyclerView, panelEmojis);
    }
    // getResourceName turns the numeric id into package:type/entry form so the message is
    // readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
