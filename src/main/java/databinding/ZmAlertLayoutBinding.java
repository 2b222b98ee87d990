/*
 * Binds the zm_alert_layout layout, whose root is a ZMDialogRootLayout, to a holder of twenty-five
 * view fields: twenty-three children found by id and the root stored twice, as rootView and
 * dialogRoot. inflate creates the tree and hands it to bind, which searches the children in a
 * fixed order, stops at the first missing one and throws with its id, and otherwise passes
 * everything to the constructor. The field alertMessage is filled from the id alertdialogmsg
 * rather than an id of the same name.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;
import us.zoom.contactscenter.app.widget.ZMDialogRootLayout;

public final class ZmAlertLayoutBinding implements ViewBinding {
    @NonNull
    public final ZMDialogRootLayout rootView;
    @NonNull
    public final ImageView alertIcon;
    /**
     * Filled from the view with id alertdialogmsg, not an id named after the field, so renaming
     * that id in the layout means changing the constant in bind.
     */
    @NonNull
    public final TextView alertMessage;
    @NonNull
    public final TextView alertOptionTitle;
    @NonNull
    public final TextView alertTitle;
    /**
     * button1 to button3 and buttonV1 to buttonV3 are six separate views bound from distinct ids;
     * the holder keeps both sets and bind requires all six to exist.
     */
    @NonNull
    public final AppCompatButton button1;
    @NonNull
    public final AppCompatButton button2;
    @NonNull
    public final AppCompatButton button3;
    @NonNull
    public final LinearLayout buttonPanel;
    /**
     * buttonPanelHorizontal is a RelativeLayout while buttonPanelVertical is a LinearLayout; bind
     * casts each to its declared type, so changing either element's type in the layout breaks the
     * cast with ClassCastException.
     */
    @NonNull
    public final RelativeLayout buttonPanelHorizontal;
    @NonNull
    public final LinearLayout buttonPanelVertical;
    @NonNull
    public final AppCompatButton buttonV1;
    @NonNull
    public final AppCompatButton buttonV2;
    @NonNull
    public final AppCompatButton buttonV3;
    @NonNull
    public final LinearLayout contentPanel;
    /**
     * customPanel and customView are both FrameLayouts, and customPanelBottomGap and
     * customTopPanel both LinearLayouts; each is matched by its own id, so the declared types only
     * guard against layout changes.
     */
    @NonNull
    public final FrameLayout customPanel;
    @NonNull
    public final LinearLayout customPanelBottomGap;
    @NonNull
    public final LinearLayout customTopPanel;
    @NonNull
    public final FrameLayout customView;
    /**
     * Same object as rootView: bind casts the root once for dialogRoot and again for rootView, and
     * both casts yield the one view.
     */
    @NonNull
    public final ZMDialogRootLayout dialogRoot;
    /**
     * divider is a plain View while divider1 and divider2 are FrameLayouts, so only divider
     * accepts any view type.
     */
    @NonNull
    public final View divider;
    @NonNull
    public final FrameLayout divider1;
    @NonNull
    public final FrameLayout divider2;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final LinearLayout topPanel;

    /**
     * Parameter order differs from field declaration order: alertOptionTitle and alertTitle come
     * before alertMessage. The four TextViews, six AppCompatButtons and several LinearLayouts
     * share types, so a reordered call still compiles but wires views to the wrong fields; no null
     * checks are made here.
     */
    public ZmAlertLayoutBinding(@NonNull ZMDialogRootLayout rootView, @NonNull ImageView alertIcon, @NonNull TextView alertOptionTitle, @NonNull TextView alertTitle, @NonNull TextView alertMessage, @NonNull AppCompatButton button1, @NonNull AppCompatButton button2, @NonNull AppCompatButton button3, @NonNull LinearLayout buttonPanel, @NonNull RelativeLayout buttonPanelHorizontal, @NonNull LinearLayout buttonPanelVertical, @NonNull AppCompatButton buttonV1, @NonNull AppCompatButton buttonV2, @NonNull AppCompatButton buttonV3, @NonNull LinearLayout contentPanel, @NonNull FrameLayout customPanel, @NonNull LinearLayout customPanelBottomGap, @NonNull LinearLayout customTopPanel, @NonNull FrameLayout customView, @NonNull ZMDialogRootLayout dialogRoot, @NonNull View divider, @NonNull FrameLayout divider1, @NonNull FrameLayout divider2, @NonNull ScrollView scrollView, @NonNull LinearLayout topPanel) {
        this.rootView = rootView;
        this.alertIcon = alertIcon;
        this.alertOptionTitle = alertOptionTitle;
        this.alertTitle = alertTitle;
        this.alertMessage = alertMessage;
        this.button1 = button1;
        this.button2 = button2;
        this.button3 = button3;
        this.buttonPanel = buttonPanel;
        this.buttonPanelHorizontal = buttonPanelHorizontal;
        this.buttonPanelVertical = buttonPanelVertical;
        this.buttonV1 = buttonV1;
        this.buttonV2 = buttonV2;
        this.buttonV3 = buttonV3;
        this.contentPanel = contentPanel;
        this.customPanel = customPanel;
        this.customPanelBottomGap = customPanelBottomGap;
        this.customTopPanel = customTopPanel;
        this.customView = customView;
        this.dialogRoot = dialogRoot;
        this.divider = divider;
        this.divider1 = divider1;
        this.divider2 = divider2;
        this.scrollView = scrollView;
        this.topPanel = topPanel;
    }

    @NonNull
    public static ZmAlertLayoutBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // With no parent the root's layout_ attributes are not turned into layout parameters.
        return inflate(layoutInflater, null, false);
    }

    @NonNull
    public static ZmAlertLayoutBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // Attach is kept false during inflation; the parent is still passed so it can supply the
        // root's layout parameters.
        View root = layoutInflater.inflate(R.layout.zm_alert_layout, viewGroup, false);
        if (attachToParent) {
            // Runs only when attachToParent is true, and then viewGroup must be non-null or
            // addView throws NullPointerException.
            viewGroup.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ZmAlertLayoutBinding bind(@NonNull View view) {
        // i tracks the id being looked up; if everything through alertTitle is found but the
        // alertdialogmsg view is missing, i is R.id.alertdialogmsg and the message names that id,
        // not alertMessage.
        int i = R.id.alertIcon;
        ImageView alertIcon = (ImageView) ViewBindings.findChildViewById(view, R.id.alertIcon);
        if (alertIcon != null) {
            i = R.id.alertOptionTitle;
            TextView alertOptionTitle = (TextView) ViewBindings.findChildViewById(view, R.id.alertOptionTitle);
            if (alertOptionTitle != null) {
                i = R.id.alertTitle;
                TextView alertTitle = (TextView) ViewBindings.findChildViewById(view, R.id.alertTitle);
                if (alertTitle != null) {
                    i = R.id.alertdialogmsg;
                    TextView alertMessage = (TextView) ViewBindings.findChildViewById(view, R.id.alertdialogmsg);
                    if (alertMessage != null) {
                        i = R.id.button1;
                        AppCompatButton button1 = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.button1);
                        if (button1 != null) {
                            i = R.id.button2;
                            AppCompatButton button2 = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.button2);
                            if (button2 != null) {
                                i = R.id.button3;
                                AppCompatButton button3 = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.button3);
                                if (button3 != null) {
                                    i = R.id.buttonPanel;
                                    LinearLayout buttonPanel = (LinearLayout) ViewBindings.findChildViewById(view, R.id.buttonPanel);
                                    if (buttonPanel != null) {
                                        i = R.id.buttonPanelHorizontal;
                                        RelativeLayout buttonPanelHorizontal = (RelativeLayout) ViewBindings.findChildViewById(view, R.id.buttonPanelHorizontal);
                                        if (buttonPanelHorizontal != null) {
                                            i = R.id.buttonPanelVertical;
                                            LinearLayout buttonPanelVertical = (LinearLayout) ViewBindings.findChildViewById(view, R.id.buttonPanelVertical);
                                            if (buttonPanelVertical != null) {
                                                i = R.id.buttonV1;
                                                AppCompatButton buttonV1 = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.buttonV1);
                                                if (buttonV1 != null) {
                                                    i = R.id.buttonV2;
                                                    AppCompatButton buttonV2 = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.buttonV2);
                                                    if (buttonV2 != null) {
                                                        i = R.id.buttonV3;
                                                        AppCompatButton buttonV3 = (AppCompatButton) ViewBindings.findChildViewById(view, R.id.buttonV3);
                                                        if (buttonV3 != null) {
                                                            i = R.id.contentPanel;
                                                            LinearLayout contentPanel = (LinearLayout) ViewBindings.findChildViewById(view, R.id.contentPanel);
                                                            if (contentPanel != null) {
                                                                i = R.id.customPanel;
                                                                FrameLayout customPanel = (FrameLayout) ViewBindings.findChildViewById(view, R.id.customPanel);
                                                                if (customPanel != null) {
                                                                    i = R.id.customPanelBottomGap;
                                                                    LinearLayout customPanelBottomGap = (LinearLayout) ViewBindings.findChildViewById(view, R.id.customPanelBottomGap);
                                                                    if (customPanelBottomGap != null) {
                                                                        i = R.id.customTopPanel;
                                                                        LinearLayout customTopPanel = (LinearLayout) ViewBindings.findChildViewById(view, R.id.customTopPanel);
                                                                        if (customTopPanel != null) {
                                                                            i = R.id.customView;
                                                                            FrameLayout customView = (FrameLayout) ViewBindings.findChildViewById(view, R.id.customView);
                                                                            if (customView != null) {
                                                                                // The root cast sits between lookups and leaves i
                                                                                // unchanged; a root of another type therefore throws
                                                                                // ClassCastException here, before divider is
                                                                                // searched, rather than the missing-view
                                                                                // NullPointerException.
                                                                                ZMDialogRootLayout dialogRoot = (ZMDialogRootLayout) view;
                                                                                i = R.id.divider;
                                                                                // No cast is applied, so any View with the divider
                                                                                // id passes.
                                                                                View divider = ViewBindings.findChildViewById(view, R.id.divider);
                                                                                if (divider != null) {
                                                                                    i = R.id.divider1;
                                                                                    FrameLayout divider1 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.divider1);
                                                                                    if (divider1 != null) {
                                                                                        i = R.id.divider2;
                                                                                        FrameLayout divider2 = (FrameLayout) ViewBindings.findChildViewById(view, R.id.divider2);
                                                                                        if (divider2 != null) {
                                                                                            i = R.id.scrollView;
                                                                                            ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(view, R.id.scrollView);
                                                                                            if (scrollView != null) {
                                                                                                i = R.id.topPanel;
                                                                                                LinearLayout topPanel = (LinearLayout) ViewBindings.findChildViewById(view, R.id.topPanel);
                                                                                                if (topPanel != null) {
                                                                                                    // Reached only once all twenty-three lookups
                                                                                                    // succeed; view is passed as rootView and again,
                                                                                                    // through dialogRoot, as the same object.
                                                                                                    return new ZmAlertLayoutBinding((ZMDialogRootLayout) view, alertIcon, alertOptionTitle, alertTitle, alertMessage, button1, button2, button3, buttonPanel, buttonPanelHorizontal, buttonPanelVertical, buttonV1, buttonV2, buttonV3, contentPanel, customPanel, customPanelBottomGap, customTopPanel, customView, dialogRoot, divider, divider1, divider2, scrollView, topPanel);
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
        // Every failed check above falls through here; getResourceName formats i as
        // package:id/name, so the message names the first missing view in lookup order.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(i)));
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public ZMDialogRootLayout getRoot() {
        // Returns rootView, the same object as dialogRoot.
        return this.rootView;
    }
}
