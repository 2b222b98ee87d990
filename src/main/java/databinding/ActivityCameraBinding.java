/*
 * Gives typed access to the activity_camera layout: the root RelativeLayout plus twelve descendant
 * views found by id. Callers either inflate the layout through one of the two inflate methods,
 * both of which end in bind, or pass an already inflated root straight to bind. bind looks up
 * every required child in a fixed order and builds the binding only when all are found. As a
 * result, every field of a constructed instance refers to a view of that one hierarchy. The
 * binding keeps no other state.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.im.view.AutoFitSurfaceView;

/** View binding for the activity_camera layout. */
public final class ActivityCameraBinding implements ViewBinding {
    /**
     * Root of the inflated hierarchy and the object getRoot returns; every other field is one of
     * its descendants.
     */
    @NonNull
    public final RelativeLayout rootView;
    @NonNull
    public final ImageView btnCapture;
    @NonNull
    public final ImageView btnClose;
    @NonNull
    public final ImageButton btnRetake;
    @NonNull
    public final ImageButton btnSend;
    @NonNull
    public final ImageView btnSwitchCamera;
    @NonNull
    public final View overlay;
    @NonNull
    public final ImageView photoViewer;
    @NonNull
    public final LinearLayout previewPanel;
    @NonNull
    public final TextView sendButtonText;
    @NonNull
    public final AutoFitSurfaceView surfaceView;
    @NonNull
    public final LinearLayout tapShootPanel;
    @NonNull
    public final RelativeLayout tapShootRl;

    /**
     * Stores the given views without checking them. When instances come from bind, all of them are
     * non-null and come from the same hierarchy.
     */
    public ActivityCameraBinding(@NonNull RelativeLayout rootView, @NonNull ImageView btnCapture,
            @NonNull ImageView btnClose, @NonNull ImageButton btnRetake,
            @NonNull ImageButton btnSend, @NonNull ImageView btnSwitchCamera,
            @NonNull View overlay, @NonNull ImageView photoViewer,
            @NonNull LinearLayout previewPanel, @NonNull TextView sendButtonText,
            @NonNull AutoFitSurfaceView surfaceView, @NonNull LinearLayout tapShootPanel,
            @NonNull RelativeLayout tapShootRl) {
        this.rootView = rootView;
        this.btnCapture = btnCapture;
        this.btnClose = btnClose;
        this.btnRetake = btnRetake;
        this.btnSend = btnSend;
        this.btnSwitchCamera = btnSwitchCamera;
        this.overlay = overlay;
        this.photoViewer = photoViewer;
        this.previewPanel = previewPanel;
        this.sendButtonText = sendButtonText;
        this.surfaceView = surfaceView;
        this.tapShootPanel = tapShootPanel;
        this.tapShootRl = tapShootRl;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root gets no layout params from a container and is attached
        // nowhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ActivityCameraBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // attachToRoot is always false, so inflate returns the layout's own root rather than the
        // parent. A given parent only supplies layout params here, and attaching happens
        // separately below.
        View root = inflater.inflate(R.layout.activity_camera, parent, false);
        if (attachToParent) {
            // Precondition: attachToParent true needs a non-null parent, or this call throws
            // NullPointerException.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ActivityCameraBinding bind(@NonNull View rootView) {
        // Set before each lookup, so after a break it holds the id of the first view that was not
        // found.
        int id;
        // A null lookup breaks out of this labeled block, skipping the return and reaching the
        // throw. For example, if btnSend is absent, id equals R.id.btnSend and the five lookups
        // after it never run.
        missingId: {
            id = R.id.btnCapture;
            // findChildViewById searches below the root and returns null when no descendant has
            // the id.
            ImageView btnCapture = ViewBindings.findChildViewById(rootView, id);
            if (btnCapture == null) {
                break missingId;
            }
            id = R.id.btnClose;
            ImageView btnClose = ViewBindings.findChildViewById(rootView, id);
            if (btnClose == null) {
                break missingId;
            }
            id = R.id.btnRetake;
            ImageButton btnRetake = ViewBindings.findChildViewById(rootView, id);
            if (btnRetake == null) {
                break missingId;
            }
            id = R.id.btnSend;
            ImageButton btnSend = ViewBindings.findChildViewById(rootView, id);
            if (btnSend == null) {
                break missingId;
            }
            id = R.id.btnSwitchCamera;
            ImageView btnSwitchCamera = ViewBindings.findChildViewById(rootView, id);
            if (btnSwitchCamera == null) {
                break missingId;
            }
            id = R.id.overlay;
            View overlay = ViewBindings.findChildViewById(rootView, id);
            if (overlay == null) {
                break missingId;
            }
            id = R.id.photoViewer;
            ImageView photoViewer = ViewBindings.findChildViewById(rootView, id);
            if (photoViewer == null) {
                break missingId;
            }
            id = R.id.previewPanel;
            LinearLayout previewPanel = ViewBindings.findChildViewById(rootView, id);
            if (previewPanel == null) {
                break missingId;
            }
            id = R.id.sendButtonText;
            TextView sendButtonText = ViewBindings.findChildViewById(rootView, id);
            if (sendButtonText == null) {
                break missingId;
            }
            id = R.id.surfaceView;
            AutoFitSurfaceView surfaceView = ViewBindings.findChildViewById(rootView, id);
            if (surfaceView == null) {
                break missingId;
            }
            id = R.id.tapShootPanel;
            LinearLayout tapShootPanel = ViewBindings.findChildViewById(rootView, id);
            if (tapShootPanel == null) {
                break missingId;
            }
            id = R.id.tapShootRl;
            RelativeLayout tapShootRl = ViewBindings.findChildViewById(rootView, id);
            if (tapShootRl == null) {
                break missingId;
            }
            // The cast requires the root to be a RelativeLayout; any other root type fails here
            // with ClassCastException even though all twelve lookups succeeded.
            return new ActivityCameraBinding((RelativeLayout) rootView, btnCapture, btnClose, btnRetake, btnSend, btnSwitchCamera, overlay, photoViewer, previewPanel, sendButtonText, surfaceView, tapShootPanel, tapShootRl);
        }
        // Reached only through a break. getResourceName turns the numeric id into its resource
        // name for the message.
        throw new NullPointerException("Missing required view with ID: " + rootView.getResources().getResourceName(id));
    }
}
