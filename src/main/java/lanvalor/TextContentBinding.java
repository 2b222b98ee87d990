/*
 * Binds the text-content layout and exposes its ConstraintLayout root twice, as rootView and as
 * contentLayout, alongside a CCTextView. bind casts the root first and then resolves txtContent.
 * As a result, the two root fields always reference the same object.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.im.view.CCTextView;

public final class TextContentBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Refers to the same object as rootView.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final CCTextView txtContent;

  public TextContentBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout contentLayout, @NonNull CCTextView txtContent) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.txtContent = txtContent;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextContentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextContentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.zm_text_content, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextContentBinding bind(@NonNull View rootView) {
    // The root view itself serves as the content layout.
    int id;
    missingId: {
      // This cast runs before any lookup. A root of the wrong type therefore fails with
      // ClassCastException even when txtContent exists.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // txtContent is the only child that can be reported as missing.
      id = R.id.txtContent;
      CCTextView txtContent = ViewBindings.findChildViewById(rootView, id);
      if (txtContent == null) {
        break missingId;
      }

      // This second cast cannot fail, because the same cast already succeeded above.
      return new TextContentBinding((ConstraintLayout) rootView, contentLayout, txtContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
