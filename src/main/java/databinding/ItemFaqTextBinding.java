/*
 * Binds the item_faq_text layout, whose only view is an AppCompatTextView root, and exposes that
 * view both as rootView and as contentText. bind does no id lookups; it only checks for null and
 * casts.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;

import us.zoom.contactscenter.R;

public final class ItemFaqTextBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView contentText;

  public ItemFaqTextBinding(@NonNull AppCompatTextView rootView,
      @NonNull AppCompatTextView contentText) {
    this.rootView = rootView;
    this.contentText = contentText;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqTextBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_faq_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqTextBinding bind(@NonNull View rootView) {
    // This explicit check throws a NullPointerException with the message rootView when a caller
    // passes null despite the NonNull annotation.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // contentText is the root itself, so both fields point to the same view. A root of any other
    // class throws ClassCastException here.
    AppCompatTextView contentText = (AppCompatTextView) rootView;

    return new ItemFaqTextBinding((AppCompatTextView) rootView, contentText);
  }
}
