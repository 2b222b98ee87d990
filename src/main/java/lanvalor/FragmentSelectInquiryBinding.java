/*
 * Holds direct references to the views of the fragment_select_inquiry layout, so callers can reach
 * each one without repeated lookups. Either inflate overload builds the layout and hands it to
 * bind. bind finds each required child by id in a fixed order and passes them all to the
 * constructor, and it can also be called on a view that is already inflated. The resulting object
 * only keeps final references into one view tree, whose top view getRoot returns for the caller to
 * place.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.photopicker.ZMDynTextSizeTextView;
import us.zoom.contactscenter.photopicker.ZMIOSStyleTitlebarLayout;

public final class FragmentSelectInquiryBinding implements ViewBinding {
  /**
   * Root of the tree. bind casts the passed view to ConstraintLayout, so a layout whose top
   * element has another type fails there with ClassCastException.
   */
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final AppCompatButton nextButton;

  @NonNull
  public final LinearLayout content;

  @NonNull
  public final RelativeLayout inputField;

  @NonNull
  public final View leftTitle;

  @NonNull
  public final LinearLayoutCompat panelLoading;

  @NonNull
  public final AppCompatImageView selectIcon;

  @NonNull
  public final AppCompatTextView textStep;

  @NonNull
  public final ZMIOSStyleTitlebarLayout titleBar;

  @NonNull
  public final ZMDynTextSizeTextView txtTitle;

  @NonNull
  public final AppCompatTextView valueText;

  public FragmentSelectInquiryBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatImageButton closeButton, @NonNull AppCompatButton nextButton,
      @NonNull LinearLayout content, @NonNull RelativeLayout inputField, @NonNull View leftTitle,
      @NonNull LinearLayoutCompat panelLoading, @NonNull AppCompatImageView selectIcon,
      @NonNull AppCompatTextView textStep, @NonNull ZMIOSStyleTitlebarLayout titleBar,
      @NonNull ZMDynTextSizeTextView txtTitle, @NonNull AppCompatTextView valueText) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.nextButton = nextButton;
    this.content = content;
    this.inputField = inputField;
    this.leftTitle = leftTitle;
    this.panelLoading = panelLoading;
    this.selectIcon = selectIcon;
    this.textStep = textStep;
    this.titleBar = titleBar;
    this.txtTitle = txtTitle;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Same as calling the three-argument form with no parent and no attach, so the returned root
   * gets no layout params from a parent.
   */
  @NonNull
  public static FragmentSelectInquiryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentSelectInquiryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. Passing parent still lets it build layout params
    // suited to that parent, and the addView below does the attaching. With attachToParent true,
    // parent must not be null, or addView throws NullPointerException.
    View root = inflater.inflate(R.layout.fragment_select_inquiry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Lookup happens after any attach, so a missing view throws while the root is already inside
    // parent.
    return bind(root);
  }

  @NonNull
  public static FragmentSelectInquiryBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id still
    // holding the id just tried. Reaching the return means all eleven views were found.
    missingId: {
      id = R.id.btnClose;
      // findChildViewById searches the children of rootView rather than rootView itself. It
      // returns null both when the id is absent and when rootView is not a ViewGroup.
      AppCompatImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.btnNext;
      AppCompatButton nextButton = ViewBindings.findChildViewById(rootView, id);
      if (nextButton == null) {
        break missingId;
      }

      id = R.id.content;
      LinearLayout content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.inputField;
      RelativeLayout inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.leftTitle;
      View leftTitle = ViewBindings.findChildViewById(rootView, id);
      if (leftTitle == null) {
        break missingId;
      }

      id = R.id.panelLoading;
      LinearLayoutCompat panelLoading = ViewBindings.findChildViewById(rootView, id);
      if (panelLoading == null) {
        break missingId;
      }

      id = R.id.selectIcon;
      AppCompatImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.textStep;
      AppCompatTextView textStep = ViewBindings.findChildViewById(rootView, id);
      if (textStep == null) {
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

      id = R.id.valueText;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      return new FragmentSelectInquiryBinding((ConstraintLayout) rootView, closeButton, nextButton,
          content, inputField, leftTitle, panelLoading, selectIcon, textStep, titleBar, txtTitle,
          valueText);
    }
    // Turns the numeric id into its resource name for the message. For example, if btnClose is
    // found but btnNext is not, the message names btnNext's resource. Only the first missing view
    // is reported, even when later ones are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
