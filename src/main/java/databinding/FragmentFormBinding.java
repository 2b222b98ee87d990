/*
 * Binds the fragment_form layout: a ConstraintLayout root and nine descendant views found by id.
 * inflate creates the hierarchy and hands its root to bind, or callers can call bind directly on a
 * root they already hold. bind checks each id in declaration order and either returns a binding
 * where all nine fields are non-null, or throws naming the first id it could not find. Instances
 * hold only these view references.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.other.ZMRecyclerView;
import us.zoom.contactscenter.photopicker.ZMDynTextSizeTextView;
import us.zoom.contactscenter.photopicker.ZMIOSStyleTitlebarLayout;

/** View binding for the fragment_form layout. */
public final class FragmentFormBinding implements ViewBinding {
    /**
     * Root of the hierarchy, the same object getRoot returns.
     */
    @NonNull
    public final ConstraintLayout rootView;
    @NonNull
    public final AppCompatImageButton btnClose;
    @NonNull
    public final AppCompatButton btnSubmit;
    @NonNull
    public final ProgressBar emailUploadProgress;
    @NonNull
    public final ZMRecyclerView formList;
    @NonNull
    public final LinearLayout leftTitle;
    @NonNull
    public final LinearLayoutCompat panelLoading;
    @NonNull
    public final ZMIOSStyleTitlebarLayout titleBar;
    @NonNull
    public final AppCompatTextView titleContent;
    @NonNull
    public final ZMDynTextSizeTextView txtTitle;

    /**
     * Assigns the given views as is; bind is the path that guarantees they are found and non-null.
     */
    public FragmentFormBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatImageButton btnClose,
            @NonNull AppCompatButton btnSubmit, @NonNull ProgressBar emailUploadProgress,
            @NonNull ZMRecyclerView formList, @NonNull LinearLayout leftTitle,
            @NonNull LinearLayoutCompat panelLoading, @NonNull ZMIOSStyleTitlebarLayout titleBar,
            @NonNull AppCompatTextView titleContent, @NonNull ZMDynTextSizeTextView txtTitle) {
        this.rootView = rootView;
        this.btnClose = btnClose;
        this.btnSubmit = btnSubmit;
        this.emailUploadProgress = emailUploadProgress;
        this.formList = formList;
        this.leftTitle = leftTitle;
        this.panelLoading = panelLoading;
        this.titleBar = titleBar;
        this.titleContent = titleContent;
        this.txtTitle = txtTitle;
    }

    @Override
    @NonNull
    public ConstraintLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static FragmentFormBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so no container-derived layout params are applied and nothing is
        // attached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static FragmentFormBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // Inflating with attachToRoot false keeps the layout's root as the return value, so bind
        // receives it instead of the parent.
        View root = inflater.inflate(R.layout.fragment_form, parent, false);
        if (attachToParent) {
            // Needs a non-null parent whenever attachToParent is true, or a NullPointerException
            // is thrown.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static FragmentFormBinding bind(@NonNull View rootView) {
        // Tracks the id being looked up, so the exception message names the view that was missing.
        int id;
        // Any null lookup breaks out of this block to the throw. For example, if formList is
        // absent, id stays R.id.formList and leftTitle onward are never looked up.
        missingId: {
            id = R.id.btnClose;
            // Returns null when no descendant of the root carries this id; the root itself is not
            // matched.
            AppCompatImageButton btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }
            id = R.id.btnSubmit;
            AppCompatButton btnSubmit = ViewBindings.findChildViewById(rootView, id);
            if (btnSubmit == null) {
                break missingId;
            }
            id = R.id.emailUploadProgress;
            ProgressBar emailUploadProgress = ViewBindings.findChildViewById(rootView, id);
            if (emailUploadProgress == null) {
                break missingId;
            }
            id = R.id.formList;
            ZMRecyclerView formList = ViewBindings.findChildViewById(rootView, id);
            if (formList == null) {
                break missingId;
            }
            id = R.id.leftTitle;
            LinearLayout leftTitle = ViewBindings.findChildViewById(rootView, id);
            if (leftTitle == null) {
                break missingId;
            }
            id = R.id.panelLoading;
            LinearLayoutCompat panelLoading = ViewBindings.findChildViewById(rootView, id);
            if (panelLoading == null) {
                break missingId;
            }
            id = R.id.titleBar;
            ZMIOSStyleTitlebarLayout titleBar = ViewBindings.findChildViewById(rootView, id);
            if (titleBar == null) {
                break missingId;
            }
            id = R.id.titleContent;
            AppCompatTextView titleContent = ViewBindings.findChildViewById(rootView, id);
            if (titleContent == null) {
                break missingId;
            }
            id = R.id.txtTitle;
            ZMDynTextSizeTextView txtTitle = ViewBindings.findChildViewById(rootView, id);
            if (txtTitle == null) {
                break missingId;
            }
            // Casting to ConstraintLayout fails with ClassCastException if the layout root is of
            // another type.
            return new FragmentFormBinding((ConstraintLayout) rootView, btnClose, btnSubmit, emailUploadProgress, formList, leftTitle, panelLoading, titleBar, titleContent, txtTitle);
        }
        // Only reachable via a break; getResourceName converts the id into a readable resource
        // name.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
