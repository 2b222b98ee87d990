/*
 * Holds typed references to every view of the custom alert dialog layout: a dialog root layout
 * plus fourteen child views. The children cover a title, a message, an input field with a clear
 * icon, a required-notice row, a checkbox row and positive and negative buttons. inflate builds
 * the tree and passes its root to bind, which finds each child by id in a fixed order; the
 * constructor then stores them in final public fields. Nothing is looked up again after binding,
 * so a view swapped out later is not reflected here.
 */
package databinding;

import androidx.viewbinding.ViewBindings;

import us.zoom.contactscenter.R;

public final class CustomAlertDialogBinding implements androidx.viewbinding.ViewBinding {
    /**
     * getRoot returns this same object, so it is the view that contains all the others.
     */
    public final us.zoom.contactscenter.app.widget.ZMDialogRootLayout rootView;

    public final android.widget.LinearLayout buttonPanel;

    public final android.widget.CheckBox checkBox;

    public final android.widget.LinearLayout checkBoxField;

    public final androidx.appcompat.widget.AppCompatImageView clearIcon;

    public final androidx.appcompat.widget.AppCompatEditText editText;

    public final android.widget.RelativeLayout inputField;

    public final androidx.appcompat.widget.LinearLayoutCompat inputPanel;

    public final androidx.appcompat.widget.AppCompatTextView msgText;

    public final androidx.appcompat.widget.AppCompatButton negativeBtn;

    public final androidx.appcompat.widget.AppCompatImageView noticeIcon;

    public final androidx.appcompat.widget.AppCompatButton positiveBtn;

    public final androidx.appcompat.widget.LinearLayoutCompat requireNotice;

    public final androidx.appcompat.widget.AppCompatTextView requireNoticeTitle;

    public final androidx.appcompat.widget.AppCompatTextView titleText;

    /**
     * Stores the given views as they are, with no null checks, so a direct call can leave fields
     * null; bind, by contrast, rejects any missing view.
     */
    public CustomAlertDialogBinding(us.zoom.contactscenter.app.widget.ZMDialogRootLayout rootView, android.widget.LinearLayout buttonPanel, android.widget.CheckBox checkBox, android.widget.LinearLayout checkBoxField, androidx.appcompat.widget.AppCompatImageView clearIcon, androidx.appcompat.widget.AppCompatEditText editText, android.widget.RelativeLayout inputField, androidx.appcompat.widget.LinearLayoutCompat inputPanel, androidx.appcompat.widget.AppCompatTextView msgText, androidx.appcompat.widget.AppCompatButton negativeBtn, androidx.appcompat.widget.AppCompatImageView noticeIcon, androidx.appcompat.widget.AppCompatButton positiveBtn, androidx.appcompat.widget.LinearLayoutCompat requireNotice, androidx.appcompat.widget.AppCompatTextView requireNoticeTitle, androidx.appcompat.widget.AppCompatTextView titleText) {
        this.rootView = rootView;
        this.buttonPanel = buttonPanel;
        this.checkBox = checkBox;
        this.checkBoxField = checkBoxField;
        this.clearIcon = clearIcon;
        this.editText = editText;
        this.inputField = inputField;
        this.inputPanel = inputPanel;
        this.msgText = msgText;
        this.negativeBtn = negativeBtn;
        this.noticeIcon = noticeIcon;
        this.positiveBtn = positiveBtn;
        this.requireNotice = requireNotice;
        this.requireNoticeTitle = requireNoticeTitle;
        this.titleText = titleText;
    }

    @Override
    public us.zoom.contactscenter.app.widget.ZMDialogRootLayout getRoot() {
        return rootView;
    }

    /**
     * Shortcut with no parent and no attaching, so no parent-derived layout params are applied.
     */
    public static CustomAlertDialogBinding inflate(android.view.LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    public static CustomAlertDialogBinding inflate(android.view.LayoutInflater inflater,
    android.view.ViewGroup parent, boolean attachToParent) {
        // Always inflates with attach set to false and attaches afterwards through addView if
        // asked; attachToParent set to true with a null parent fails at addView.
        android.view.View root = inflater.inflate(R.layout.custom_alert_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Resolves the fourteen children under rootView in declaration order. Each step records its id
     * before the lookup, so on the first null the break leaves the labeled block with id still
     * naming that view. For example, if editText is absent, the checks for buttonPanel through
     * clearIcon pass, id holds R.id.editText, and the message names that entry. Views after the
     * missing one are never looked up.
     */
    public static CustomAlertDialogBinding bind(android.view.View rootView) {
        int id;
        // The label lets any failed lookup jump straight to the shared error path below, skipping
        // the constructor call.
        missingId: {
            id = R.id.button_panel;
            android.widget.LinearLayout buttonPanel = ViewBindings.findChildViewById(rootView, id);
            if (buttonPanel == null) {
                break missingId;
            }
            id = R.id.checkBox;
            android.widget.CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
            if (checkBox == null) {
                break missingId;
            }
            id = R.id.checkBoxField;
            android.widget.LinearLayout checkBoxField = ViewBindings.findChildViewById(rootView, id);
            if (checkBoxField == null) {
                break missingId;
            }
            id = R.id.clearIcon;
            androidx.appcompat.widget.AppCompatImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
            if (clearIcon == null) {
                break missingId;
            }
            id = R.id.editText;
            androidx.appcompat.widget.AppCompatEditText editText = ViewBindings.findChildViewById(rootView, id);
            if (editText == null) {
                break missingId;
            }
            id = R.id.inputField;
            android.widget.RelativeLayout inputField = ViewBindings.findChildViewById(rootView, id);
            if (inputField == null) {
                break missingId;
            }
            id = R.id.inputPanel;
            androidx.appcompat.widget.LinearLayoutCompat inputPanel = ViewBindings.findChildViewById(rootView, id);
            if (inputPanel == null) {
                break missingId;
            }
            id = R.id.msg_text;
            androidx.appcompat.widget.AppCompatTextView msgText = ViewBindings.findChildViewById(rootView, id);
            if (msgText == null) {
                break missingId;
            }
            id = R.id.negative_btn;
            androidx.appcompat.widget.AppCompatButton negativeBtn = ViewBindings.findChildViewById(rootView, id);
            if (negativeBtn == null) {
                break missingId;
            }
            id = R.id.noticeIcon;
            androidx.appcompat.widget.AppCompatImageView noticeIcon = ViewBindings.findChildViewById(rootView, id);
            if (noticeIcon == null) {
                break missingId;
            }
            id = R.id.positive_btn;
            androidx.appcompat.widget.AppCompatButton positiveBtn = ViewBindings.findChildViewById(rootView, id);
            if (positiveBtn == null) {
                break missingId;
            }
            id = R.id.requireNotice;
            androidx.appcompat.widget.LinearLayoutCompat requireNotice = ViewBindings.findChildViewById(rootView, id);
            if (requireNotice == null) {
                break missingId;
            }
            id = R.id.requireNoticeTitle;
            androidx.appcompat.widget.AppCompatTextView requireNoticeTitle = ViewBindings.findChildViewById(rootView, id);
            if (requireNoticeTitle == null) {
                break missingId;
            }
            id = R.id.title_text;
            androidx.appcompat.widget.AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
            if (titleText == null) {
                break missingId;
            }
            // The cast throws ClassCastException if rootView is not the dialog root layout type,
            // but only after all fourteen lookups have succeeded.
            return new CustomAlertDialogBinding((us.zoom.contactscenter.app.widget.ZMDialogRootLayout) rootView, buttonPanel, checkBox, checkBoxField, clearIcon, editText, inputField, inputPanel, msgText, negativeBtn, noticeIcon, positiveBtn, requireNotice, requireNoticeTitle, titleText);
        }
        // getResourceName gives the full package:id/entry form, so the message identifies the
        // exact view that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        // Despite the exception type, this signals a layout that lacks an expected view, not a
        // null argument.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
