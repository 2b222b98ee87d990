/*
 * Binds a LinearLayout holding six ImageViews, each with its own ID, to final fields. inflate
 * builds the tree and hands it to bind, and bind looks up the six children in a fixed order,
 * stopping with an exception at the first missing one. The root itself is recorded twice, once as
 * rootView and once as rootView_.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class ItemMoreEmojiBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final ImageView btnClap;

  @NonNull
  public final ImageView btnHeart;

  @NonNull
  public final ImageView btnJoy;

  @NonNull
  public final ImageView btnOpenMouth;

  @NonNull
  public final ImageView btnTada;

  @NonNull
  public final ImageView btnThumbup;

  /**
   * Holds the same LinearLayout as rootView; bind sets it from a cast of the root, not from a
   * lookup.
   */
  @NonNull
  public final LinearLayout rootView_;

  public ItemMoreEmojiBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnClap,
      @NonNull ImageView btnHeart, @NonNull ImageView btnJoy, @NonNull ImageView btnOpenMouth,
      @NonNull ImageView btnTada, @NonNull ImageView btnThumbup, @NonNull LinearLayout rootView_) {
    this.rootView = rootView;
    this.btnClap = btnClap;
    this.btnHeart = btnHeart;
    this.btnJoy = btnJoy;
    this.btnOpenMouth = btnOpenMouth;
    this.btnTada = btnTada;
    this.btnThumbup = btnThumbup;
    this.rootView_ = rootView_;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemMoreEmojiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemMoreEmojiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is never attached during inflation, so the returned view is the layout's own root
    // even when a parent is given.
    View root = inflater.inflate(R.layout.zm_item_more_emoji, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemMoreEmojiBinding bind(@NonNull View rootView) {
    // Tracks the ID being looked up so a missing view can be reported by name.
    int id;
    missingId: {
      // The order of these checks decides which ID the exception names; with btnJoy and btnTada
      // both absent, it reports btnJoy.
      id = R.id.btnClap;
      ImageView btnClap = ViewBindings.findChildViewById(rootView, id);
      if (btnClap == null) {
        break missingId;
      }

      id = R.id.btnHeart;
      ImageView btnHeart = ViewBindings.findChildViewById(rootView, id);
      if (btnHeart == null) {
        break missingId;
      }

      id = R.id.btnJoy;
      ImageView btnJoy = ViewBindings.findChildViewById(rootView, id);
      if (btnJoy == null) {
        break missingId;
      }

      id = R.id.btnOpenMouth;
      ImageView btnOpenMouth = ViewBindings.findChildViewById(rootView, id);
      if (btnOpenMouth == null) {
        break missingId;
      }

      id = R.id.btnTada;
      ImageView btnTada = ViewBindings.findChildViewById(rootView, id);
      if (btnTada == null) {
        break missingId;
      }

      id = R.id.btnThumbup;
      ImageView btnThumbup = ViewBindings.findChildViewById(rootView, id);
      if (btnThumbup == null) {
        break missingId;
      }

      // The cast comes after all six lookups, so a root that is not a LinearLayout still passes
      // every lookup and then fails here with ClassCastException.
      LinearLayout rootView_ = (LinearLayout) rootView;

      // rootView and rootView_ get the same object, so callers can use either field
      // interchangeably.
      return new ItemMoreEmojiBinding((LinearLayout) rootView, btnClap, btnHeart, btnJoy,
          btnOpenMouth, btnTada, btnThumbup, rootView_);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
