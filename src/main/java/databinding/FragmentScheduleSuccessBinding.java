/*
 * Binds the fragment_schedule_success layout to a holder of its ConstraintLayout root plus fifteen
 * typed child views. The two inflate overloads create the view tree and hand it to bind, the only
 * place the children are found. bind checks them one at a time in a fixed order and builds the
 * holder only when every one is present, otherwise throwing with the id of the first missing view.
 * Callers then reach the views through the public final fields, or the root through getRoot, and
 * the holder never reassigns them.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.Space;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.commonview.CustomLinearLayout;
import us.zoom.contactscenter.photopicker.ZMDynTextSizeTextView;
import us.zoom.contactscenter.photopicker.ZMIOSStyleTitlebarLayout;

public final class FragmentScheduleSuccessBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatButton btnCancel;
    @NonNull
    public final AppCompatImageButton btnClose;
    @NonNull
    public final AppCompatButton btnReschedule;
    @NonNull
    public final CustomLinearLayout buttonPanel;
    @NonNull
    public final ConstraintLayout content;
    @NonNull
    public final AppCompatImageView icon;
    /**
     * Held only as a plain View, so callers get no type-specific methods on it without a cast, and
     * bind accepts any view type carrying this id.
     */
    @NonNull
    public final View leftTitle;
    @NonNull
    public final ScrollView scrollContent;
    @NonNull
    public final Space space;
    @NonNull
    public final AppCompatTextView textDesc;
    @NonNull
    public final AppCompatTextView textTime;
    @NonNull
    public final AppCompatTextView textTimeZone;
    @NonNull
    public final AppCompatTextView textTitle;
    @NonNull
    public final ZMIOSStyleTitlebarLayout titleBar;
    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    /**
     * No null checks are made here. Several parameters share a type, btnCancel and btnReschedule
     * as AppCompatButton and the four text fields as AppCompatTextView, so swapping their order in
     * a call still compiles but binds the wrong views to the fields.
     */
    public FragmentScheduleSuccessBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton btnCancel, @NonNull AppCompatImageButton btnClose, @NonNull AppCompatButton btnReschedule, @NonNull CustomLinearLayout buttonPanel, @NonNull ConstraintLayout content, @NonNull AppCompatImageView icon, @NonNull View leftTitle, @NonNull ScrollView scrollContent, @NonNull Space space, @NonNull AppCompatTextView textDesc, @NonNull AppCompatTextView textTime, @NonNull AppCompatTextView textTimeZone, @NonNull AppCompatTextView textTitle, @NonNull ZMIOSStyleTitlebarLayout titleBar, @NonNull ZMDynTextSizeTextView txtTitle) {
        this.rootView = rootView;
        this.btnCancel = btnCancel;
        this.btnClose = btnClose;
        this.btnReschedule = btnReschedule;
        this.buttonPanel = buttonPanel;
        this.content = content;
        this.icon = icon;
        this.leftTitle = leftTitle;
        this.scrollContent = scrollContent;
        this.space = space;
        this.textDesc = textDesc;
        this.textTime = textTime;
        this.textTimeZone = textTimeZone;
        this.textTitle = textTitle;
        this.titleBar = titleBar;
        this.txtTitle = txtTitle;
    }

    @NonNull
    public static FragmentScheduleSuccessBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent, the inflater has no container to build layout parameters from, so the
        // root's layout_ attributes are not applied; callers that need them use the three-argument
        // overload.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static FragmentScheduleSuccessBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Inflating with attach set to false but with the parent still given lets the parent's
        // type decide the root's layout parameters, while the attach step stays under the flag
        // below.
        View root = layoutInflater.inflate(R.layout.fragment_schedule_success, viewGroup, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; viewGroup must then be non-null or addView
            // throws NullPointerException.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScheduleSuccessBinding bind(@NonNull View view) {
        // i is updated before each lookup so that, when one returns null, the throw at the bottom
        // reports that lookup's id. For example, if btnCancel and btnClose are found but
        // btnReschedule is missing, i equals R.id.btnReschedule and the message ends with its
        // resource name.
        int i = R.id.btnCancel;
        AppCompatButton btnCancel = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btnCancel);
        if (btnCancel != null) {
            i = R.id.btnClose;
            AppCompatImageButton btnClose = (AppCompatImageButton) ViewBindings.findChildViewById(view, R.id.btnClose);
            if (btnClose != null) {
                i = R.id.btnReschedule;
                AppCompatButton btnReschedule = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.btnReschedule);
                if (btnReschedule != null) {
                    // The field buttonPanel is bound from the id button_panel, so renaming the id
                    // in the layout means changing this constant, not the field.
                    i = R.id.button_panel;
                    CustomLinearLayout buttonPanel = (CustomLinearLayout) ViewBindings.findChildViewById(view, R.id.button_panel);
                    if (buttonPanel != null) {
                        i = R.id.content;
                        ConstraintLayout content = (ConstraintLayout) ViewBindings.findChildViewById(view, R.id.content);
                        if (content != null) {
                            i = R.id.icon;
                            AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(view, R.id.icon);
                            if (icon != null) {
                                i = R.id.leftTitle;
                                // No cast is applied, so any View type with the leftTitle id
                                // satisfies the check.
                                View leftTitle = ViewBindings.findChildViewById(view, R.id.leftTitle);
                                if (leftTitle != null) {
                                    i = R.id.scrollContent;
                                    ScrollView scrollContent = (ScrollView) ViewBindings.findChildViewById(view, R.id.scrollContent);
                                    if (scrollContent != null) {
                                        i = R.id.space;
                                        Space space = (Space) ViewBindings.findChildViewById(view, R.id.space);
                                        if (space != null) {
                                            i = R.id.textDesc;
                                            AppCompatTextView textDesc = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.textDesc);
                                            if (textDesc != null) {
                                                i = R.id.textTime;
                                                AppCompatTextView textTime = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.textTime);
                                                if (textTime != null) {
                                                    i = R.id.textTimeZone;
                                                    AppCompatTextView textTimeZone = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.textTimeZone);
                                                    if (textTimeZone != null) {
                                                        i = R.id.textTitle;
                                                        AppCompatTextView textTitle = (AppCompatTextView) ViewBindings.findChildViewById(view, R.id.textTitle);
                                                        if (textTitle != null) {
                                                            i = R.id.titleBar;
                                                            ZMIOSStyleTitlebarLayout titleBar = (ZMIOSStyleTitlebarLayout) ViewBindings.findChildViewById(view, R.id.titleBar);
                                                            if (titleBar != null) {
                                                                i = R.id.txtTitle;
                                                                // Lookups stop at the first null; views later in
                                                                // this order are never searched for, so the error
                                                                // names only one missing id even when several are
                                                                // absent.
                                                                ZMDynTextSizeTextView txtTitle = (ZMDynTextSizeTextView) ViewBindings.findChildViewById(view, R.id.txtTitle);
                                                                if (txtTitle != null) {
                                                                    // Reached only when all fifteen lookups succeeded;
                                                                    // the root is cast to ConstraintLayout, so a
                                                                    // different root type throws ClassCastException
                                                                    // instead of the missing-view error.
                                                                    return new FragmentScheduleSuccessBinding((ConstraintLayout) view, btnCancel, btnClose, btnReschedule, buttonPanel, content, icon, leftTitle, scrollContent, space, textDesc, textTime, textTimeZone, textTitle, titleBar, txtTitle);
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
        // Every null branch above falls through to here; getResourceName turns the numeric id in i
        // into a package:id/name string for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ConstraintLayout getRoot() {
        // Returns the object passed as the first constructor argument, which in bind is the
        // inflated or supplied root view.
        return this.rootView;
    }
}
