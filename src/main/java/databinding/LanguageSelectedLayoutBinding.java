/*
 * Ties the language_selected_layout layout, rooted in a LinearLayout, to five children: two
 * buttons, a ZMRecyclerView, a ZMIOSStyleTitlebarLayout and a ZMDynTextSizeTextView. inflate
 * builds the tree and hands its root to bind. bind searches for the children in declaration order
 * and builds the holder only after finding all of them. A missing child stops the search and
 * throws a NullPointerException carrying that child's id name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.other.ZMRecyclerView;
import us.zoom.contactscenter.photopicker.ZMDynTextSizeTextView;
import us.zoom.contactscenter.photopicker.ZMIOSStyleTitlebarLayout;

public final class LanguageSelectedLayoutBinding implements ViewBinding {
  /**
   * The root received by bind, cast to LinearLayout; getRoot returns it.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatButton btnBack;

  @NonNull
  public final AppCompatButton btnDone;

  @NonNull
  public final ZMRecyclerView listMessage;

  @NonNull
  public final ZMIOSStyleTitlebarLayout titleBar;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  /**
   * Stores the references without checking them. bind is where their presence is verified.
   */
  public LanguageSelectedLayoutBinding(@NonNull LinearLayout rootView, @NonNull AppCompatButton btnBack,
      @NonNull AppCompatButton btnDone, @NonNull ZMRecyclerView listMessage,
      @NonNull ZMIOSStyleTitlebarLayout titleBar, @NonNull ZMDynTextSizeTextView txtTitle) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnDone = btnDone;
    this.listMessage = listMessage;
    this.titleBar = titleBar;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LanguageSelectedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LanguageSelectedLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating against the parent yields matching layout params, while attach false keeps the
    // returned view as the layout root for bind. Attaching with a null parent throws at addView.
    View root = inflater.inflate(R.layout.language_selected_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LanguageSelectedLayoutBinding bind(@NonNull View rootView) {
    // Each required child is looked up in turn; the first missing one leaves the block with its id.
    int id;
    // Since the block ends in a return, the throw after it runs only after a break, with id still
    // set to the failing lookup. For example, a missing titleBar skips the txtTitle lookup and
    // names titleBar.
    missingId: {
      id = R.id.btnBack;
      AppCompatButton btnBack = ViewBindings.findChildViewById(rootView, id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnDone;
      AppCompatButton btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      id = R.id.listMessage;
      // The assignment casts the generic result to ZMRecyclerView, so a view of another class
      // under this id throws ClassCastException.
      ZMRecyclerView listMessage = ViewBindings.findChildViewById(rootView, id);
      if (listMessage == null) {
        break missingId;
      }

      id = R.id.titleBar;
      ZMIOSStyleTitlebarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
      if (txtTitle == null) {
        break missingId;
      }

      // The cast on rootView fails with ClassCastException if the layout's root is not a
      // LinearLayout.
      return new LanguageSelectedLayoutBinding((LinearLayout) rootView, btnBack, btnDone, listMessage, titleBar, txtTitle);
    }
    // The name comes back as package:type/entry, so a missing done button yields a message ending
    // in id/btnDone.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
