/*
 * Binds item_faq_title, a layout whose root is itself the title text view, so rootView and
 * titleText refer to the same object and no child lookup is needed.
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

public final class ItemFaqTitleBinding implements ViewBinding {
  @NonNull
  public final AppCompatTextView rootView;

  /**
   * The same reference as rootView, so changing its text changes the root view itself.
   */
  @NonNull
  public final AppCompatTextView titleText;

  public ItemFaqTitleBinding(@NonNull AppCompatTextView rootView, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFaqTitleBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFaqTitleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_faq_title, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFaqTitleBinding bind(@NonNull View rootView) {
    // Since there are no children to find, the only failures are this null test, which throws with
    // message rootView, and the cast below.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not an AppCompatTextView throws ClassCastException here.
    AppCompatTextView titleText = (AppCompatTextView) rootView;

    return new ItemFaqTitleBinding((AppCompatTextView) rootView, titleText);
  }
}
