/*
 * Binds the fragment_schedule_callback_select_time layout, exposing a ConstraintLayout root and
 * fourteen descendant views. Both inflate overloads inflate the layout, optionally attach it, and
 * then hand the root to bind, which can also be called directly on an existing root. bind resolves
 * the fourteen ids one after another, in declaration order. A binding is constructed only when
 * every lookup succeeds; otherwise bind throws, naming the first missing id. Apart from these
 * references, instances carry no state.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.photopicker.ZMDynTextSizeTextView;
import us.zoom.contactscenter.photopicker.ZMIOSStyleTitlebarLayout;

/** View binding for the fragment_schedule_callback_select_time layout. */
public final class FragmentScheduleCallbackSelectTimeBinding implements ViewBinding {
    /**
     * Root of the hierarchy and the value of getRoot; the other fourteen fields are views inside
     * it.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageButton btnBack;
    @NonNull
    public final AppCompatImageButton btnClose;
    @NonNull
    public final AppCompatButton btnSchedule;
    @NonNull
    public final RecyclerView calendarList;
    @NonNull
    public final ScrollView content;
    @NonNull
    public final RelativeLayout inputTimeZoneField;
    @NonNull
    public final LinearLayoutCompat panelLoading;
    @NonNull
    public final AppCompatImageView selectIcon;
    @NonNull
    public final AppCompatTextView textEmpty;
    @NonNull
    public final AppCompatTextView textStep;
    @NonNull
    public final AppCompatTextView textTimeZone;
    @NonNull
    public final RecyclerView timeList;
    @NonNull
    public final ZMIOSStyleTitlebarLayout titleBar;
    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    /**
     * Copies the references without validation. Fields are guaranteed non-null only for instances
     * produced by bind.
     */
    public FragmentScheduleCallbackSelectTimeBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageButton btnBack,
            @NonNull AppCompatImageButton btnClose, @NonNull AppCompatButton btnSchedule,
            @NonNull RecyclerView calendarList, @NonNull ScrollView content,
            @NonNull RelativeLayout inputTimeZoneField, @NonNull LinearLayoutCompat panelLoading,
            @NonNull AppCompatImageView selectIcon, @NonNull AppCompatTextView textEmpty,
            @NonNull AppCompatTextView textStep, @NonNull AppCompatTextView textTimeZone,
            @NonNull RecyclerView timeList, @NonNull ZMIOSStyleTitlebarLayout titleBar,
            @NonNull ZMDynTextSizeTextView txtTitle) {
        this.rootView = rootView;
        this.btnBack = btnBack;
        this.btnClose = btnClose;
        this.btnSchedule = btnSchedule;
        this.calendarList = calendarList;
        this.content = content;
        this.inputTimeZoneField = inputTimeZoneField;
        this.panelLoading = panelLoading;
        this.selectIcon = selectIcon;
        this.textEmpty = textEmpty;
        this.textStep = textStep;
        this.textTimeZone = textTimeZone;
        this.timeList = timeList;
        this.titleBar = titleBar;
        this.txtTitle = txtTitle;
    }

    /**
     * Returns the root as its ConstraintLayout type, which narrows ViewBinding's View return type.
     */
    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentScheduleCallbackSelectTimeBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses no parent, so the root gets no layout params from a container and stays detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentScheduleCallbackSelectTimeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Passing the parent with attachToRoot false lets it shape the layout params while still
        // returning the layout's own root for bind.
        View root = inflater.inflate(R.layout.fragment_schedule_callback_select_time, parent, false);
        if (attachToParent) {
            // attachToParent true with a null parent throws NullPointerException at this call.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentScheduleCallbackSelectTimeBinding bind(@NonNull View rootView) {
        // Always holds the id of the current lookup, so the exception can name the view that was
        // absent.
        int id;
        // Each failed lookup leaves this labeled block early and skips the return. For example, if
        // the content ScrollView is missing, id is R.id.content when the throw runs, and
        // inputTimeZoneField through txtTitle are not searched.
        missingId: {
            id = R.id.btnBack;
            // findChildViewById searches the root's descendants and yields null when none has the
            // id.
            AppCompatImageButton btnBack = ViewBindings.findChildViewById(rootView, id);
            if (btnBack == null) {
                break missingId;
            }
            id = R.id.btnClose;
            AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }
            id = R.id.btnSchedule;
            AppCompatButton btnSchedule = ViewBindings.findChildViewById(rootView, id);
            if (btnSchedule == null) {
                break missingId;
            }
            id = R.id.calendarList;
            // The two RecyclerView fields, calendarList and timeList, come from different ids, so
            // each must be present on its own.
            RecyclerView calendarList = ViewBindings.findChildViewById(rootView, id);
            if (calendarList == null) {
                break missingId;
            }
            id = R.id.content;
            ScrollView content = ViewBindings.findChildViewById(rootView, id);
            if (content == null) {
                break missingId;
            }
            id = R.id.inputTimeZoneField;
            RelativeLayout inputTimeZoneField = ViewBindings.findChildViewById(rootView, id);
            if (inputTimeZoneField == null) {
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
            id = R.id.textEmpty;
            AppCompatTextView textEmpty = ViewBindings.findChildViewById(rootView, id);
            if (textEmpty == null) {
                break missingId;
            }
            id = R.id.textStep;
            AppCompatTextView textStep = ViewBindings.findChildViewById(rootView, id);
            if (textStep == null) {
                break missingId;
            }
            id = R.id.textTimeZone;
            AppCompatTextView textTimeZone = ViewBindings.findChildViewById(rootView, id);
            if (textTimeZone == null) {
                break missingId;
            }
            id = R.id.timeList;
            RecyclerView timeList = ViewBindings.findChildViewById(rootView, id);
            if (timeList == null) {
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
            // Requires a ConstraintLayout root; any other root type throws ClassCastException
            // after all fourteen lookups have passed.
            return new FragmentScheduleCallbackSelectTimeBinding((ConstraintLayout) rootView, btnBack, btnClose, btnSchedule, calendarList, content, inputTimeZoneField, panelLoading, selectIcon, textEmpty, textStep, textTimeZone, timeList, titleBar, txtTitle);
        }
        // Runs only after a break; getResourceName renders the numeric id as its resource name,
        // e.g. for the missing btnSchedule.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
