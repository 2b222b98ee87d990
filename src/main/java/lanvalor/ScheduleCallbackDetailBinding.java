/*
 * Binds the schedule-callback detail form laid out in R.layout.fragment_schedule_callback_detail.
 * The form has a title bar and step text, navigation buttons, name, email and number inputs with
 * their alert rows, a country code, and email and SMS check boxes inside a scrolling content area.
 * inflate builds the view tree from that layout and hands the root to bind. bind resolves
 * twenty-four children by id in a fixed order and stops with an exception at the first one
 * missing. The root must be a ConstraintLayout, and every resolved view is kept in a final field.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.photopicker.ZMDynTextSizeTextView;
import us.zoom.contactscenter.photopicker.ZMIOSStyleTitlebarLayout;

public final class ScheduleCallbackDetailBinding implements ViewBinding {
    /**
     * Bound from R.id.btnBack. With closeButton, these are the only AppCompatImageButton fields,
     * so their constructor positions must not be swapped.
     */
    public final AppCompatImageButton backButton;

    public final AppCompatImageButton closeButton;

    /**
     * Bound from R.id.btnNext; it is the only AppCompatButton here.
     */
    public final AppCompatButton nextButton;

    /**
     * Bound from R.id.checkboxEmail, while smsCheckBox comes from R.id.checkboxSMS. The two
     * CheckBox arguments follow that order.
     */
    public final CheckBox emailCheckBox;

    public final CheckBox smsCheckBox;

    /**
     * One of five LinearLayout fields. The constructor takes them as confirmationAlert,
     * emailAlert, firstNameAlert, lastNameAlert, numberAlert, and a wrong order still compiles.
     */
    public final LinearLayout confirmationAlert;

    /**
     * Bound from R.id.content, not from an id named after the field.
     */
    public final ScrollView contentScroll;

    public final AppCompatTextView descEmail;

    public final AppCompatTextView descNumber;

    /**
     * Although bound from R.id.editCountryCode, this is typed as AppCompatTextView, not
     * AppCompatEditText.
     */
    public final AppCompatTextView countryCodeText;

    /**
     * The four AppCompatEditText fields arrive in email, first name, last name, number order,
     * matching the lookup sequence in bind.
     */
    public final AppCompatEditText emailEdit;

    public final AppCompatEditText firstNameEdit;

    public final AppCompatEditText lastNameEdit;

    public final AppCompatEditText numberEdit;

    public final LinearLayout emailAlert;

    public final LinearLayout firstNameAlert;

    public final LinearLayout lastNameAlert;

    public final LinearLayout numberAlert;

    /**
     * Bound from R.id.textStep; the id and the field name differ in word order.
     */
    public final AppCompatTextView stepText;

    /**
     * The lookup's generic return is cast to ZMIOSStyleTitlebarLayout, so a view of another class
     * under R.id.titleBar fails with ClassCastException.
     */
    public final ZMIOSStyleTitlebarLayout titleBar;

    /**
     * titleCountryCode, titleEmail and titleNumber are three of the seven AppCompatTextView
     * arguments. The other four are descEmail, descNumber, countryCodeText and stepText, and all
     * seven are told apart only by position.
     */
    public final AppCompatTextView titleCountryCode;

    public final AppCompatTextView titleEmail;

    public final AppCompatTextView titleNumber;

    /**
     * Bound from R.id.txtTitle and looked up last, so it is checked only once every other child
     * has been found.
     */
    public final ZMDynTextSizeTextView txtTitle;

    public final ConstraintLayout rootView;

    /**
     * Every argument is stored as given with no null check. When bind calls this constructor, it
     * has already confirmed that each view was found.
     */
    public ScheduleCallbackDetailBinding(ConstraintLayout rootView, AppCompatImageButton backButton, AppCompatImageButton closeButton, AppCompatButton nextButton, CheckBox emailCheckBox, CheckBox smsCheckBox, LinearLayout confirmationAlert, ScrollView contentScroll, AppCompatTextView descEmail, AppCompatTextView descNumber, AppCompatTextView countryCodeText, AppCompatEditText emailEdit, AppCompatEditText firstNameEdit, AppCompatEditText lastNameEdit, AppCompatEditText numberEdit, LinearLayout emailAlert, LinearLayout firstNameAlert, LinearLayout lastNameAlert, LinearLayout numberAlert, AppCompatTextView stepText, ZMIOSStyleTitlebarLayout titleBar, AppCompatTextView titleCountryCode, AppCompatTextView titleEmail, AppCompatTextView titleNumber, ZMDynTextSizeTextView txtTitle) {
        this.rootView = rootView;
        this.backButton = backButton;
        this.closeButton = closeButton;
        this.nextButton = nextButton;
        this.emailCheckBox = emailCheckBox;
        this.smsCheckBox = smsCheckBox;
        this.confirmationAlert = confirmationAlert;
        this.contentScroll = contentScroll;
        this.descEmail = descEmail;
        this.descNumber = descNumber;
        this.countryCodeText = countryCodeText;
        this.emailEdit = emailEdit;
        this.firstNameEdit = firstNameEdit;
        this.lastNameEdit = lastNameEdit;
        this.numberEdit = numberEdit;
        this.emailAlert = emailAlert;
        this.firstNameAlert = firstNameAlert;
        this.lastNameAlert = lastNameAlert;
        this.numberAlert = numberAlert;
        this.stepText = stepText;
        this.titleBar = titleBar;
        this.titleCountryCode = titleCountryCode;
        this.titleEmail = titleEmail;
        this.titleNumber = titleNumber;
        this.txtTitle = txtTitle;
    }

    /**
     * Each lookup sits inside the previous one's null check, so the chain stops at the first
     * missing id. id is updated before every lookup so that the failure message names that id. For
     * instance, if btnBack through editNumber are all present but emailAlert is absent, id is
     * R.id.emailAlert when control falls out of the nesting.
     */
    public static ScheduleCallbackDetailBinding bind(View rootView) {
        int id = R.id.btnBack;
        AppCompatImageButton appCompatImageButton1 = ViewBindings.findChildViewById(rootView, id);
        if (appCompatImageButton1 != null) {
            id = R.id.btnClose;
            AppCompatImageButton appCompatImageButton2 = ViewBindings.findChildViewById(rootView, id);
            if (appCompatImageButton2 != null) {
                id = R.id.btnNext;
                AppCompatButton appCompatButton = ViewBindings.findChildViewById(rootView, id);
                if (appCompatButton != null) {
                    id = R.id.checkboxEmail;
                    CheckBox checkBox1 = ViewBindings.findChildViewById(rootView, id);
                    if (checkBox1 != null) {
                        id = R.id.checkboxSMS;
                        CheckBox checkBox2 = ViewBindings.findChildViewById(rootView, id);
                        if (checkBox2 != null) {
                            id = R.id.confirmationAlert;
                            LinearLayout linearLayout1 = ViewBindings.findChildViewById(rootView, id);
                            if (linearLayout1 != null) {
                                // The ScrollView is found under R.id.content.
                                id = R.id.content;
                                ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
                                if (scrollView != null) {
                                    id = R.id.descEmail;
                                    AppCompatTextView appCompatTextView1 = ViewBindings.findChildViewById(rootView, id);
                                    if (appCompatTextView1 != null) {
                                        id = R.id.descNumber;
                                        AppCompatTextView appCompatTextView2 = ViewBindings.findChildViewById(rootView, id);
                                        if (appCompatTextView2 != null) {
                                            // The id says edit, but the expected type is
                                            // AppCompatTextView. Any view under this id that is
                                            // not an AppCompatTextView fails the implicit cast
                                            // with ClassCastException.
                                            id = R.id.editCountryCode;
                                            AppCompatTextView appCompatTextView3 = ViewBindings.findChildViewById(rootView, id);
                                            if (appCompatTextView3 != null) {
                                                id = R.id.editEmail;
                                                AppCompatEditText appCompatEditText1 = ViewBindings.findChildViewById(rootView, id);
                                                if (appCompatEditText1 != null) {
                                                    id = R.id.editFirstName;
                                                    AppCompatEditText appCompatEditText2 = ViewBindings.findChildViewById(rootView, id);
                                                    if (appCompatEditText2 != null) {
                                                        id = R.id.editLastName;
                                                        AppCompatEditText appCompatEditText3 = ViewBindings.findChildViewById(rootView, id);
                                                        if (appCompatEditText3 != null) {
                                                            id = R.id.editNumber;
                                                            AppCompatEditText appCompatEditText4 = ViewBindings.findChildViewById(rootView, id);
                                                            if (appCompatEditText4 != null) {
                                                                id = R.id.emailAlert;
                                                                LinearLayout linearLayout2 = ViewBindings.findChildViewById(rootView, id);
                                                                if (linearLayout2 != null) {
                                                                    id = R.id.firstNameAlert;
                                                                    LinearLayout linearLayout3 = ViewBindings.findChildViewById(rootView, id);
                                                                    if (linearLayout3 != null) {
                                                                        id = R.id.lastNameAlert;
                                                                        LinearLayout linearLayout4 = ViewBindings.findChildViewById(rootView, id);
                                                                        if (linearLayout4 != null) {
                                                                            id = R.id.numberAlert;
                                                                            LinearLayout linearLayout5 = ViewBindings.findChildViewById(rootView, id);
                                                                            if (linearLayout5 != null) {
                                                                                id = R.id.textStep;
                                                                                AppCompatTextView appCompatTextView4 = ViewBindings.findChildViewById(rootView, id);
                                                                                if (appCompatTextView4 != null) {
                                                                                    id = R.id.titleBar;
                                                                                    ZMIOSStyleTitlebarLayout zMIOSStyleTitlebarLayout = ViewBindings.findChildViewById(rootView, id);
                                                                                    if (zMIOSStyleTitlebarLayout != null) {
                                                                                        id = R.id.titleCountryCode;
                                                                                        AppCompatTextView appCompatTextView5 = ViewBindings.findChildViewById(rootView, id);
                                                                                        if (appCompatTextView5 != null) {
                                                                                            id = R.id.titleEmail;
                                                                                            AppCompatTextView appCompatTextView6 = ViewBindings.findChildViewById(rootView, id);
                                                                                            if (appCompatTextView6 != null) {
                                                                                                id = R.id.titleNumber;
                                                                                                AppCompatTextView appCompatTextView7 = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (appCompatTextView7 != null) {
                                                                                                // This is the last lookup, and only its success
                                                                                                // reaches the constructor. Adding a field therefore
                                                                                                // means adding another level to this nesting and a
                                                                                                // matching constructor argument.
                                                                                                id = R.id.txtTitle;
                                                                                                ZMDynTextSizeTextView zMDynTextSizeTextView = ViewBindings.findChildViewById(rootView, id);
                                                                                                if (zMDynTextSizeTextView != null) {
                                                                                                    // The root is cast to ConstraintLayout only here,
                                                                                                    // after every child was found, so a missing child is
                                                                                                    // reported before a wrong root type.
                                                                                                    return new ScheduleCallbackDetailBinding((ConstraintLayout)rootView, appCompatImageButton1, appCompatImageButton2, appCompatButton, checkBox1, checkBox2, linearLayout1, scrollView, appCompatTextView1, appCompatTextView2, appCompatTextView3, appCompatEditText1, appCompatEditText2, appCompatEditText3, appCompatEditText4, linearLayout2, linearLayout3, linearLayout4, linearLayout5, appCompatTextView4, zMIOSStyleTitlebarLayout, appCompatTextView5, appCompatTextView6, appCompatTextView7, zMDynTextSizeTextView);
                                                                                                }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached whenever any lookup returned null. getResourceName turns the stored id into its
        // package-qualified name for the message.
        String string = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }

    public static ScheduleCallbackDetailBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * Inflates with attachToRoot false so the returned view is the form's root, then adds it to
     * parent by hand when asked. parent must be non-null in that case.
     */
    public static ScheduleCallbackDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.fragment_schedule_callback_detail, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    /**
     * Returns the view cast to ConstraintLayout in bind, the same root that was passed in or
     * inflated.
     */
    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
