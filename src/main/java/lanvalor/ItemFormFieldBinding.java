/*
 * Wraps the item_form_field layout, which carries many input views side by side: a calendar panel
 * with two icons and a text, a checkbox group, two AppCompatEditText fields, a number panel with
 * two icons, a RadioGroup, a required-alert area with its title, a tag, a select icon, a title and
 * a value text. bind finds all eighteen children in one fixed order and refuses to build the
 * object if any is absent, so every field can be relied on to exist. The inflate overloads create
 * the layout and pass it through bind, and getRoot gives the ConstraintLayout at the top.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class ItemFormFieldBinding implements ViewBinding {
  /**
   * Comes from casting the bound view. A layout whose top element is not a ConstraintLayout fails
   * at the final cast, after all eighteen lookups have succeeded.
   */
  @NonNull
  public final ConstraintLayout rootView;

  /**
   * Filled from the id calender_field_panel, not from an id matching this field's name.
   */
  @NonNull
  public final LinearLayoutCompat calendarFieldPanel;

  @NonNull
  public final AppCompatImageView calenderIcon;

  @NonNull
  public final AppCompatImageView calenderSelectIcon;

  @NonNull
  public final AppCompatTextView calenderText;

  @NonNull
  public final LinearLayoutCompat checkboxGroup;

  /**
   * editText and editTextNumber share the type AppCompatEditText and are told apart only by id.
   * Swapping the two ids in the layout would still compile and bind without error.
   */
  @NonNull
  public final AppCompatEditText editText;

  @NonNull
  public final AppCompatEditText editTextNumber;

  @NonNull
  public final RelativeLayout inputField;

  @NonNull
  public final AppCompatImageView minusIcon;

  @NonNull
  public final LinearLayoutCompat numberFieldPanel;

  @NonNull
  public final AppCompatImageView plusIcon;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final LinearLayout requireAlert;

  @NonNull
  public final AppCompatTextView requireAlertTitle;

  @NonNull
  public final AppCompatTextView requireTag;

  @NonNull
  public final AppCompatImageView selectIcon;

  @NonNull
  public final AppCompatTextView title;

  @NonNull
  public final AppCompatTextView valueText;

  /**
   * Stores the root and the eighteen children in parameter order. Many parameters share a type, so
   * a call that swaps two of the same type still compiles. bind's argument order must therefore
   * match this list exactly.
   */
  public ItemFormFieldBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayoutCompat calendarFieldPanel, @NonNull AppCompatImageView calenderIcon,
      @NonNull AppCompatImageView calenderSelectIcon, @NonNull AppCompatTextView calenderText,
      @NonNull LinearLayoutCompat checkboxGroup, @NonNull AppCompatEditText editText,
      @NonNull AppCompatEditText editTextNumber, @NonNull RelativeLayout inputField,
      @NonNull AppCompatImageView minusIcon, @NonNull LinearLayoutCompat numberFieldPanel,
      @NonNull AppCompatImageView plusIcon, @NonNull RadioGroup radioGroup,
      @NonNull LinearLayout requireAlert, @NonNull AppCompatTextView requireAlertTitle,
      @NonNull AppCompatTextView requireTag, @NonNull AppCompatImageView selectIcon,
      @NonNull AppCompatTextView title, @NonNull AppCompatTextView valueText) {
    this.rootView = rootView;
    this.calendarFieldPanel = calendarFieldPanel;
    this.calenderIcon = calenderIcon;
    this.calenderSelectIcon = calenderSelectIcon;
    this.calenderText = calenderText;
    this.checkboxGroup = checkboxGroup;
    this.editText = editText;
    this.editTextNumber = editTextNumber;
    this.inputField = inputField;
    this.minusIcon = minusIcon;
    this.numberFieldPanel = numberFieldPanel;
    this.plusIcon = plusIcon;
    this.radioGroup = radioGroup;
    this.requireAlert = requireAlert;
    this.requireAlertTitle = requireAlertTitle;
    this.requireTag = requireTag;
    this.selectIcon = selectIcon;
    this.title = title;
    this.valueText = valueText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFormFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // Equivalent to inflating with no parent and no attach, so the root carries no parent-derived
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFormFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so the optional parent only supplies layout params. addView
    // below attaches when asked, and it needs a non-null parent then.
    View root = inflater.inflate(R.layout.item_form_field, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFormFieldBinding bind(@NonNull View rootView) {
    // Stops at the first required view that is missing and reports its id.
    int id;
    // Each of the eighteen checks sets id before its lookup, so at a break id names the exact view
    // that was not found.
    missingId: {
      id = R.id.calender_field_panel;
      // findChildViewById scans the children of rootView and their descendants, and returns null
      // when rootView is not a ViewGroup. In that case the first id, calender_field_panel, is the
      // one reported.
      LinearLayoutCompat calendarFieldPanel = ViewBindings.findChildViewById(rootView, id);
      if (calendarFieldPanel == null) {
        break missingId;
      }

      id = R.id.calenderIcon;
      AppCompatImageView calenderIcon = ViewBindings.findChildViewById(rootView, id);
      if (calenderIcon == null) {
        break missingId;
      }

      id = R.id.calenderSelectIcon;
      AppCompatImageView calenderSelectIcon = ViewBindings.findChildViewById(rootView, id);
      if (calenderSelectIcon == null) {
        break missingId;
      }

      id = R.id.calender_text;
      AppCompatTextView calenderText = ViewBindings.findChildViewById(rootView, id);
      if (calenderText == null) {
        break missingId;
      }

      id = R.id.checkboxGroup;
      LinearLayoutCompat checkboxGroup = ViewBindings.findChildViewById(rootView, id);
      if (checkboxGroup == null) {
        break missingId;
      }

      id = R.id.editText;
      AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.editTextNumber;
      AppCompatEditText editTextNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextNumber == null) {
        break missingId;
      }

      id = R.id.inputField;
      RelativeLayout inputField = ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = R.id.minusIcon;
      AppCompatImageView minusIcon = ViewBindings.findChildViewById(rootView, id);
      if (minusIcon == null) {
        break missingId;
      }

      id = R.id.number_field_panel;
      LinearLayoutCompat numberFieldPanel = ViewBindings.findChildViewById(rootView, id);
      if (numberFieldPanel == null) {
        break missingId;
      }

      id = R.id.plusIcon;
      AppCompatImageView plusIcon = ViewBindings.findChildViewById(rootView, id);
      if (plusIcon == null) {
        break missingId;
      }

      id = R.id.radioGroup;
      // RadioGroup is the platform widget, not an AppCompat one. The layout element with this id
      // must be that type or a subclass.
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      id = R.id.requireAlert;
      LinearLayout requireAlert = ViewBindings.findChildViewById(rootView, id);
      if (requireAlert == null) {
        break missingId;
      }

      id = R.id.requireAlertTitle;
      AppCompatTextView requireAlertTitle = ViewBindings.findChildViewById(rootView, id);
      if (requireAlertTitle == null) {
        break missingId;
      }

      id = R.id.requireTag;
      AppCompatTextView requireTag = ViewBindings.findChildViewById(rootView, id);
      if (requireTag == null) {
        break missingId;
      }

      id = R.id.selectIcon;
      AppCompatImageView selectIcon = ViewBindings.findChildViewById(rootView, id);
      if (selectIcon == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.valueText;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      // Reached only when all eighteen lookups returned views. The ConstraintLayout cast assumes
      // the layout's top element has that type.
      return new ItemFormFieldBinding((ConstraintLayout) rootView, calendarFieldPanel,
          calenderIcon, calenderSelectIcon, calenderText, checkboxGroup, editText, editTextNumber,
          inputField, minusIcon, numberFieldPanel, plusIcon, radioGroup, requireAlert,
          requireAlertTitle, requireTag, selectIcon, title, valueText);
    }
    // For a layout missing only requireTag, the fourteen lookups before it succeed and the break
    // leaves id at requireTag's id. This line turns that id into the resource name used in the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
