/*
 * Binds the attachments footer item layout. bind takes the root view itself as container, then
 * looks up four children by id in a fixed order and throws at the first missing one. Both inflate
 * overloads reach the same path after inflating the layout. A binding that bind returns holds the
 * root twice, as rootView and as container, plus the four children.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class ItemFormAttachmentsFooterBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Holds the same object as rootView; bind sets both from the one root view.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final AppCompatTextView chooseTxt;

  @NonNull
  public final LinearLayout fileLists;

  @NonNull
  public final AppCompatTextView fileNoticeTxt;

  @NonNull
  public final AppCompatTextView title;

  public ItemFormAttachmentsFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout container, @NonNull AppCompatTextView chooseTxt,
      @NonNull LinearLayout fileLists, @NonNull AppCompatTextView fileNoticeTxt,
      @NonNull AppCompatTextView title) {
    this.rootView = rootView;
    this.container = container;
    this.chooseTxt = chooseTxt;
    this.fileLists = fileLists;
    this.fileNoticeTxt = fileNoticeTxt;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormAttachmentsFooterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormAttachmentsFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the returned view as the footer's own root; when attachToParent is true,
    // the parent must be non-null.
    View root = inflater.inflate(R.layout.item_form_attachments_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormAttachmentsFooterBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // container is the root itself, so it comes from a cast rather than a child lookup and can
      // never be the view reported as missing; a root of another class throws ClassCastException
      // here, before any child is checked.
      ConstraintLayout container = (ConstraintLayout) rootView;

      // Among chooseTxt, file_lists, fileNoticeTxt and title, checked in that order, the first one
      // missing is the id reported below.
      id = R.id.chooseTxt;
      AppCompatTextView chooseTxt = ViewBindings.findChildViewById(rootView, id);
      if (chooseTxt == null) {
        break missingId;
      }

      id = R.id.file_lists;
      LinearLayout fileLists = ViewBindings.findChildViewById(rootView, id);
      if (fileLists == null) {
        break missingId;
      }

      id = R.id.fileNoticeTxt;
      AppCompatTextView fileNoticeTxt = ViewBindings.findChildViewById(rootView, id);
      if (fileNoticeTxt == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The root was already cast successfully above, so this cast on the same object cannot fail
      // here.
      return new ItemFormAttachmentsFooterBinding((ConstraintLayout) rootView, container, chooseTxt,
          fileLists, fileNoticeTxt, title);
    }
    // Builds the message from the full resource name of whichever id was set last before the
    // break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
