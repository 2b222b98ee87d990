/*
 * Holds typed references to the five children of the text-select field layout, so callers reach
 * them without repeated lookups. Either inflate overload loads
 * R.layout.zm_field_text_select_view_layout and passes the root to bind. bind looks up each child
 * by id in a fixed order and fails on the first one that is absent. The requireAlert child is not
 * kept as a plain view but wrapped in its own FieldRequireAlertBinding, so its inner views are
 * reached through that object.
 */
package lanvalor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class FieldTextSelectViewBinding implements ViewBinding {
    public final AppCompatEditText editText;

    public final LinearLayoutCompat inputField;

    public final FieldRequireAlertBinding requireAlert;

    public final AppCompatImageView selectIcon;

    public final AppCompatTextView valueText;

    public final ConstraintLayout rootView;

    public FieldTextSelectViewBinding(ConstraintLayout rootView, AppCompatEditText editText, LinearLayoutCompat inputField, FieldRequireAlertBinding requireAlert, AppCompatImageView selectIcon, AppCompatTextView valueText) {
        this.rootView = rootView;
        this.editText = editText;
        this.inputField = inputField;
        this.requireAlert = requireAlert;
        this.selectIcon = selectIcon;
        this.valueText = valueText;
    }

    /**
     * id is reassigned before each lookup, so when a child is missing it still holds that child's
     * id and the exception names it. For example, if editText is found but inputField is not, the
     * message carries the resource name of R.id.inputField. The root is cast to ConstraintLayout
     * only after all five children are found.
     */
    public static FieldTextSelectViewBinding bind(View rootView) {
        int id = R.id.editText;
        AppCompatEditText appCompatEditText = ViewBindings.findChildViewById(rootView, id);
        if (appCompatEditText != null) {
            id = R.id.inputField;
            LinearLayoutCompat linearLayoutCompat = ViewBindings.findChildViewById(rootView, id);
            if (linearLayoutCompat != null) {
                id = R.id.requireAlert;
                View view = ViewBindings.findChildViewById(rootView, id);
                if (view != null) {
                    // This nested binding is built before selectIcon and valueText are looked up,
                    // so it is created even when a later lookup then throws.
                    FieldRequireAlertBinding fieldRequireAlertBinding = FieldRequireAlertBinding.bind(view);
                    id = R.id.selectIcon;
                    AppCompatImageView appCompatImageView = ViewBindings.findChildViewById(rootView, id);
                    if (appCompatImageView != null) {
                        id = R.id.valueText;
                        AppCompatTextView appCompatTextView = ViewBindings.findChildViewById(rootView, id);
                        if (appCompatTextView != null)
                            return new FieldTextSelectViewBinding((ConstraintLayout)rootView, appCompatEditText, linearLayoutCompat, fieldRequireAlertBinding, appCompatImageView, appCompatTextView);
                    }
                }
            }
        }
        String string = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(string));
    }

    public static FieldTextSelectViewBinding inflate(LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    /**
     * The inflater gets parent only for layout parameters, and attachToRoot is false. With true it
     * would return the parent instead of the inflated root, and bind would search the wrong view.
     * When attachToParent is true, parent must be non-null for the addView call.
     */
    public static FieldTextSelectViewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        View view = inflater.inflate(R.layout.zm_field_text_select_view_layout, parent, false);
        if (attachToParent)
            parent.addView(view);
        return bind(view);
    }

    @Override
    public ConstraintLayout getRoot() {
        return this.rootView;
    }
}
