/*
 * Builds and runs a modal alert dialog from one shared DialogParams object. The Builder fills that
 * object, create() constructs the dialog around it and records the dialog back into it, and
 * onCreate inflates the layout, looks up the panels, then runs setupButtons, setupContent and
 * applyStyles in that order. The content type number picks the body: 0 hides the message area, 1
 * shows text and an optional icon, 2 and 3 replace the scroll view with a list, and 5 inserts a
 * caller-supplied view. Button clicks go through a Handler: each button's listener is packed into
 * a template Message, a copy is sent on click, and a dismiss message queued after it runs only
 * once that listener has finished. View fields stay null until onCreate, so the setters that touch
 * views return without effect before the dialog is first shown.
 */
package dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.core.text.HtmlCompat;

import java.lang.ref.WeakReference;

import torbevan.ChoiceAdapter;
import us.zoom.contactscenter.R;

/**
 * DialogParams is the only source of configuration: onCreate reads it once, and setters such as
 * setCancelable, setTitle and setButton write back into it so that later reads agree with what the
 * caller set.
 */
public class CustomAlertDialog extends Dialog implements DialogInterface {
    /**
     * Separator made visible by applyPositiveButtonBackground when a custom positive background is
     * used with horizontal buttons.
     */
    public View divider;
    /**
     * Shown by updateDividerVisibility only when both custom button backgrounds are set and the
     * buttons are horizontal; otherwise it is GONE.
     */
    public FrameLayout divider1;
    public FrameLayout divider2;
    public TextView messageView;
    public ImageView alertIcon;
    /**
     * The same instance the Builder filled, so any Builder call made before the first show still
     * reaches onCreate.
     */
    public DialogParams params;
    public LinearLayout buttonPanel;
    public ScrollView scrollView;
    public LinearLayout contentPanel;
    public Button positiveButton;
    /**
     * Template built by setButtonMessage; it is never sent itself. Null means the button has no
     * listener, so a click can at most trigger the dismiss.
     */
    public Message positiveMessage;
    public Button negativeButton;
    public Message negativeMessage;
    public LayoutInflater inflater;
    public Button neutralButton;
    public Message neutralMessage;
    public Context context;
    /**
     * A ButtonHandler; listener messages and dismiss messages share its queue, which keeps them in
     * the order they were sent.
     */
    public Handler handler;
    public LinearLayout topPanel;
    public TextView alertTitle;
    public View customPanelBottomGap;
    public FrameLayout customPanel;

    /**
     * Uses the default dialog theme; the context is taken from params.
     */
    public CustomAlertDialog(DialogParams params) {
        this(params, R.style.ZMDialog_Material);
    }

    /**
     * The handler is created here so that setButtonMessage can obtain messages from it during
     * onCreate.
     */
    public CustomAlertDialog(DialogParams params, int themeResId) {
        super(params.getContext(), themeResId);
        this.params = params;
        this.context = params.getContext();
        this.handler = new ButtonHandler(this);
    }

    /**
     * A color resource of 0 means none was chosen. messageView is null before onCreate, and then
     * nothing happens.
     */
    public final void applyMessageColor() {
        if (params.getMessageColorRes() != 0 && this.messageView != null) {
            this.messageView.setTextColor(this.getContext().getResources().getColor(params.getMessageColorRes()));
        }
    }

    /**
     * The custom negative background applies only to the horizontal layout; vertical buttons keep
     * the backgrounds from the layout.
     */
    public final void applyNegativeButtonBackground() {
        if (params.getNegativeButtonBackgroundRes() != 0) {
            if (!params.isVerticalButtons()) {
                if (this.negativeButton != null) {
                    this.negativeButton.setBackgroundResource(params.getNegativeButtonBackgroundRes());
                }
            }
        }
    }

    /**
     * Also shows divider, which relies on onCreate having found it. Applies only with horizontal
     * buttons and a nonzero background resource.
     */
    public final void applyPositiveButtonBackground() {
        if (params.getButtonBackgroundRes() != 0) {
            if (!params.isVerticalButtons()) {
                if (this.positiveButton != null) {
                    showDivider();
                    this.positiveButton.setBackgroundResource(params.getButtonBackgroundRes());
                }
            }
        }
    }

    /**
     * Runs at the end of onCreate, after the buttons, title and message views are found. The panel
     * background is cleared before the button backgrounds are set, and divider1 is decided after
     * both backgrounds are known.
     */
    public final void applyStyles() {
        clearButtonPanelBackground();
        applyPositiveButtonBackground();
        applyNegativeButtonBackground();
        updateDividerVisibility();
        applyTitleColor();
        applyMessageColor();
    }

    public final void applyTitleColor() {
        if (params.getTitleColorRes() != 0) {
            if (this.alertTitle != null) {
                this.alertTitle.setTextColor(this.getContext().getResources().getColor(params.getTitleColorRes()));
            }
        }
    }

    /**
     * Whenever a positive button background is given, the panel's own background is set to none
     * (resource 0), in both layouts.
     */
    public final void clearButtonPanelBackground() {
        if (params.getButtonBackgroundRes() != 0) {
            if (this.buttonPanel != null) {
                this.buttonPanel.setBackgroundResource(0);
            }
        }
    }

    public final void showDivider() {
        divider.setVisibility(View.VISIBLE);
    }

    /**
     * Example: negative res set, positive res set and horizontal layout gives VISIBLE. Either
     * resource at 0, or vertical buttons, gives GONE. Requires divider1 from onCreate.
     */
    public final void updateDividerVisibility() {
        if (params.getNegativeButtonBackgroundRes() != 0 && params.getButtonBackgroundRes() != 0 && !params.isVerticalButtons()) {
            divider1.setVisibility(View.VISIBLE);
        } else {
            divider1.setVisibility(View.GONE);
        }
    }

    public void setNegativeButtonText(String text) {
        if (this.negativeButton != null) {
            this.negativeButton.setText(text);
        }
    }

    /**
     * Chooses one of two button sets, shows each button only when its text is non-empty, and ORs a
     * bit for each visible one. Example: positive and neutral text only gives 1 | 4 = 5, so
     * messages are built and the panel stays. No text gives 0 and the panel is hidden. Returns
     * whether any button is visible.
     */
    public final boolean setupButtons() {
        int BIT_BUTTON_POSITIVE = 1;
        int BIT_BUTTON_NEGATIVE = 2;
        int BIT_BUTTON_NEUTRAL = 4;
        int whichButtons = 0;
        // The vertical set puts neutral in the middle slot and negative at the bottom; the
        // horizontal set maps button1, button2 and button3 to positive, negative and neutral.
        if (params.isVerticalButtons()) {
            findViewById(R.id.buttonPanelHorizontal).setVisibility(View.GONE);
            findViewById(R.id.buttonPanelVertical).setVisibility(View.VISIBLE);
            positiveButton = (Button) findViewById(R.id.buttonV1);
            neutralButton = (Button) findViewById(R.id.buttonV2);
            negativeButton = (Button) findViewById(R.id.buttonV3);
        } else {
            positiveButton = (Button) findViewById(R.id.button1);
            negativeButton = (Button) findViewById(R.id.button2);
            neutralButton = (Button) findViewById(R.id.button3);
        }

        positiveButton.setOnClickListener(buttonClickListener);
        if (TextUtils.isEmpty(params.getPositiveText())) {
            positiveButton.setVisibility(View.GONE);
        } else {
            positiveButton.setText(params.getPositiveText());
            positiveButton.setVisibility(View.VISIBLE);
            whichButtons = whichButtons | BIT_BUTTON_POSITIVE;
            String description = params.getPositiveButtonDescription();
            if (!TextUtils.isEmpty(description))
                positiveButton.setContentDescription(description);
        }

        negativeButton.setOnClickListener(buttonClickListener);
        if (TextUtils.isEmpty(params.getNegativeButtonText())) {
            negativeButton.setVisibility(View.GONE);
        } else {
            negativeButton.setText(params.getNegativeButtonText());
            negativeButton.setVisibility(View.VISIBLE);
            whichButtons = whichButtons | BIT_BUTTON_NEGATIVE;
            String description = params.getNegativeButtonDescription();
            if (!TextUtils.isEmpty(description))
                negativeButton.setContentDescription(description);
        }

        neutralButton.setOnClickListener(buttonClickListener);
        if (TextUtils.isEmpty(params.getNeutralButtonText())) {
            neutralButton.setVisibility(View.GONE);
        } else {
            neutralButton.setText(params.getNeutralButtonText());
            neutralButton.setVisibility(View.VISIBLE);
            whichButtons = whichButtons | BIT_BUTTON_NEUTRAL;
            String description = params.getNeutralButtonDescription();
            if (!TextUtils.isEmpty(description))
                neutralButton.setContentDescription(description);
        }

        // A message is built for each button whose text is non-null. A button with empty but
        // non-null text still gets one, though it stays hidden.
        if (whichButtons != 0) {
            if (params.getPositiveText() != null)
                this.setButtonMessage(DialogInterface.BUTTON_POSITIVE,
                        params.getPositiveText(), params.getPositiveButtonListener(), null);

            if (params.getNegativeButtonText() != null)
                this.setButtonMessage(DialogInterface.BUTTON_NEGATIVE,
                        params.getNegativeButtonText(), params.getNegativeButtonListener(), null);

            if (params.getNeutralButtonText() != null)
                this.setButtonMessage(DialogInterface.BUTTON_NEUTRAL,
                        params.getNeutralButtonText(), params.getNeutralButtonListener(), null);

            if (!params.isVerticalButtons()) {
                // Remove the right margin of the last visible button.
                for (int i = buttonPanel.getChildCount() - 1; i >= 0; i--) {
                    // Children are walked from the end, so only the rightmost visible child loses
                    // its right margin and earlier ones keep theirs.
                    View button = buttonPanel.getChildAt(i);
                    if (button.getVisibility() == View.VISIBLE) {
                        // This local params shadows the dialog field. It holds the child's layout
                        // params from the LinearLayout buttonPanel.
                        LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) button.getLayoutParams();
                        params.rightMargin = 0;
                        break;
                    }
                }
            }
        } else {
            // With no visible button the whole panel leaves the layout and no click messages are
            // built.
            buttonPanel.setVisibility(View.GONE);
        }
        return whichButtons != 0;
    }

    /**
     * Branches on the content type. Any value other than 0, 1, 2, 3 or 5 leaves the content area
     * as inflated.
     */
    public final void setupContent() {
        this.scrollView.setFocusable(false);
        if (this.params.getContentType() == 0) {
            hideMessage();
        } else if (this.params.getContentType() == 1) {
            CharSequence message = params.getMessage();
            Drawable icon = params.getIcon();
            CustomConfigListener ccListener = params.getCustomConfigListener();
            // With no message, no icon and no config listener, the text area is removed, just as
            // for type 0.
            if (message == null && icon == null && ccListener == null) {
                hideMessage();
            } else {
                // A config listener replaces setText: it gets the message view and fills it
                // itself, and params' message is ignored.
                if (ccListener != null) {
                    ccListener.onConfigure(this.messageView);
                } else {
                    // Reached only when an icon is given without text; the view gets empty text
                    // next to the icon.
                    if (message == null) {
                        message = "";
                    }
                    this.messageView.setText(message);
                }
                if (params.getTitle() == null) {
                    // Without a title the message gets a 20dp top gap, converted to pixels for the
                    // display; at density 2.0 that is 40 px.
                    this.messageView.setPadding(0, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 20.0F, this.context.getResources().getDisplayMetrics()), 0, 0);
                    this.messageView.setTextAppearance(this.context, R.style.ZMTextView_Medium_DialogMsg);
                }
                if (icon == null) {
                    this.alertIcon.setVisibility(View.GONE);
                } else {
                    this.alertIcon.setVisibility(View.VISIBLE);
                    this.alertIcon.setImageDrawable(icon);
                }
            }
        } else if (this.params.getContentType() == 2
                || this.params.getContentType() == 3) {
            // The scroll view is detached and the field set to null, so onKeyDown and onKeyUp skip
            // it from now on; the list takes its place in contentPanel.
            this.messageView.setVisibility(View.GONE);
            this.scrollView.setVisibility(View.GONE);
            this.contentPanel.removeView(this.scrollView);
            this.scrollView = null;
            ListView listView = createListView();
            this.contentPanel.addView(listView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
            // A height of 0 with weight 1 makes contentPanel take the vertical space left in its
            // LinearLayout parent, so a long list scrolls inside the dialog.
            this.contentPanel.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1.0f));
            this.customPanelBottomGap.setVisibility(View.GONE);
            // List dialogs show the title in alertOptionTitle rather than alertTitle, with its own
            // color, size and single-line setting, and the top panel's padding is removed.
            if (params.getTitle() != null) {
                this.alertTitle.setVisibility(View.GONE);
                TextView alertOptionTitle = findViewById(R.id.alertOptionTitle);
                alertOptionTitle.setText(params.getTitle());
                alertOptionTitle.setVisibility(View.VISIBLE);
                if (params.getTitleColorRes() != 0) {
                    alertOptionTitle.setTextColor(this.getContext().getResources().getColor(params.getTitleColorRes()));
                }
                // A size of 0 keeps the size from the layout. setTextSize(float) reads the value
                // in scaled pixels.
                if (params.getTitleTextSize() != 0) {
                    alertOptionTitle.setTextSize(params.getTitleTextSize());
                }
                alertOptionTitle.setSingleLine(!params.isTitleMultiLine());
                // 紧凑模式
                this.topPanel.setPadding(0, 0, 0, 0);
            }
        } else if (this.params.getContentType() == 5) {
            // 添加自定义View
            hideMessage();
            this.customPanel.setVisibility(View.VISIBLE);
            // This local refers to the customView frame inside the customPanel field, not to the
            // field itself.
            FrameLayout customPanel = findViewById(R.id.customView);
            // Runs before getContentView is read below; the bottom gap follows isBottomGapHidden.
            params.prepareCustomView();
            this.customPanelBottomGap.setVisibility(params.isBottomGapHidden() ? View.GONE : View.VISIBLE);
            customPanel.addView(params.getContentView(), new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }

    }

    /**
     * Resolves the theme's windowBackground to a resource id (resolveRefs true follows
     * references), puts it on the root layout, and makes the window itself transparent.
     */
    public final void setupWindowBackground() {
        View dialogRootView = findViewById(R.id.dialog_root_layout);
        TypedValue outValue = new TypedValue();
        this.getContext().getTheme().resolveAttribute(android.R.attr.windowBackground, outValue, true);
        dialogRootView.setBackgroundResource(outValue.resourceId);
        this.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
    }

    /**
     * Builds the views on first show. Everything below reads params, so Builder or setter calls
     * made before this point take effect here.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = this.getWindow();
        // A window feature must be requested before setContentView; Android throws if it is
        // requested after content has been added.
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // The input-method flag is set only when the custom content has no view that reports
        // itself as a text editor. Dialogs with an editable field keep the default input-method
        // behavior.
        if (params.getContentView() == null || !hasTextEditor(params.getContentView())) {
            window.setFlags(
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM,
                    WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM);
        }
        this.setContentView(R.layout.zm_alert_layout);
        this.customPanel = findViewById(R.id.customPanel);
        this.inflater = (LayoutInflater) this.params.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.contentPanel = (LinearLayout) findViewById(R.id.contentPanel);
        this.scrollView = (ScrollView) findViewById(R.id.scrollView);
        this.buttonPanel = (LinearLayout) findViewById(R.id.buttonPanel);
        this.topPanel = (LinearLayout) findViewById(R.id.topPanel);
        this.divider = findViewById(R.id.divider);
        this.divider1 = (FrameLayout) findViewById(R.id.divider1);
        this.divider2 = (FrameLayout) findViewById(R.id.divider2);
        if (params.getContentType() == 0) {
            if (!TextUtils.isEmpty(params.getTitle()) && TextUtils.isEmpty(params.getMessage())) {
                CharSequence title = params.getTitle();
                params.setMessage((CharSequence) null);
                params.setTitle(title);
            }
        }
        // With no title the top panel is hidden and alertTitle stays null, so applyTitleColor,
        // setTitle and setTitleText leave the title view alone. A custom top view, if given, takes
        // the top panel's place.
        if (params.getTitle() == null) {
            this.topPanel.setVisibility(View.GONE);
            View customTopView = params.getCustomTopView();
            if (customTopView != null) {
                LinearLayout customTopPanel = findViewById(R.id.customTopPanel);
                customTopPanel.addView(customTopView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
                customTopPanel.setVisibility(View.VISIBLE);
                // Left, top and right padding of the content panel are zeroed and only its bottom
                // padding is kept.
                this.contentPanel.setPadding(0, 0, 0, this.contentPanel.getPaddingBottom());
            }
        } else {
            this.alertTitle = (TextView) findViewById(R.id.alertTitle);
            this.alertTitle.setText(params.getTitle());
        }

        // Explicit padding runs after the custom-top-view step and replaces any padding set there.
        if (params.getPadding() != null) {
            DialogParams.Padding padding = params.getPadding();
            this.contentPanel.setPadding(padding.left, padding.top, padding.right, padding.bottom);
        }

        this.messageView = (TextView) findViewById(R.id.alertdialogmsg);
        // LinkMovementMethod makes links in the message text clickable.
        if (params.isLinkMovementEnabled()) {
            this.messageView.setMovementMethod(LinkMovementMethod.getInstance());
        }
        this.customPanelBottomGap = findViewById(R.id.customPanelBottomGap);
        this.alertIcon = (ImageView) findViewById(R.id.alertIcon);
        // The default icon depends on a substring match on the lowercased device manufacturer
        // name. An icon from params replaces it later in setupContent.
        String manufacturer = Build.MANUFACTURER;
        if (manufacturer != null && manufacturer.toLowerCase().contains("blu")) {
            this.alertIcon.setImageResource(R.mipmap.ic_dialog_alert);
        } else {
            this.alertIcon.setImageResource(android.R.drawable.ic_dialog_alert);
        }
        // Buttons first, then content, then styles, because applyStyles reads the views both steps
        // set up. Cancelable is pushed last from params.
        setupButtons();
        setupContent();
        applyStyles();
        super.setCancelable(params.isCancelable());
    }

    /**
     * Depth-first search that checks the view itself, then each child from last to first, and
     * returns on the first match. A plain View that is not an editor gives false.
     */
    public static boolean hasTextEditor(View v) {
        if (v.onCheckIsTextEditor()) {
            return true;
        } else if (v instanceof ViewGroup) {
            ViewGroup vg = (ViewGroup) v;
            int i = vg.getChildCount();
            while (i > 0) {
                i--;
                if (hasTextEditor(vg.getChildAt(i))) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // scrollView is null for list dialogs. When it is set, it takes the key events it can act
        // on, such as arrows, and the rest go to the Dialog.
        if (this.scrollView != null && this.scrollView.executeKeyEvent(event)) {
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (this.scrollView != null && this.scrollView.executeKeyEvent(event)) {
            return true;
        } else {
            return super.onKeyUp(keyCode, event);
        }
    }

    @Override
    public void setCancelable(boolean cancelable) {
        params.setCancelable(cancelable);
        super.setCancelable(cancelable);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (title != null) {
            params.setTitle(title);
            if (this.alertTitle != null) {
                this.alertTitle.setText(title);
            }
        }
    }

    /**
     * The text is read as HTML. This has no effect before onCreate or when the dialog has
     * no title.
     */
    public void setTitleText(String title) {
        if (this.alertTitle != null) {
            this.alertTitle.setText(HtmlCompat.fromHtml(title == null ? "" : title, HtmlCompat.FROM_HTML_MODE_LEGACY));
        }
    }

    /**
     * Only stores the view in params. It is read in onCreate, and setupContent adds it only for
     * content type 5.
     */
    public void setCustomView(View customView) {
        this.params.setContentView(customView);
    }

    /**
     * Changes only the shown label; params and the click message are unaffected.
     */
    public void setPositiveButtonText(String positiveBtnText) {
        if (this.positiveButton != null) {
            this.positiveButton.setText(positiveBtnText);
        }
    }

    public void setMessageText(String msg) {
        if (this.messageView != null) {
            this.messageView.setText(msg);
        }
    }

    /**
     * A given msg is stored as is. Otherwise, with a listener, a message is obtained with what set
     * to the button id and obj set to the listener. With both null the slot is cleared and the
     * click only dismisses. Ids other than the three DialogInterface buttons throw.
     */
    public final void setButtonMessage(int whichButton, CharSequence text, OnClickListener listener, Message msg) {
        if (msg == null && listener != null) {
            msg = this.handler.obtainMessage(whichButton, listener);
        }
        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                this.positiveMessage = msg;
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                this.negativeMessage = msg;
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                this.neutralMessage = msg;
                break;
            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    /**
     * Stores the text and the listener of the given button in the dialog parameters.
     *
     * @param whichButton Which button is wanted.
     * @param text        The text to display in the button.
     * @param listener    The OnClickListener to use.
     */
    public void setButton(int whichButton, CharSequence text, OnClickListener listener) {
        // Writes only to params, which setupButtons reads in onCreate, so it changes the buttons
        // only if called before the first show. text must be non-null because toString is called
        // on it.
        switch (whichButton) {
            case DialogInterface.BUTTON_POSITIVE:
                params.setPositiveText(text.toString());
                params.setPositiveButtonListener(listener);
                break;
            case DialogInterface.BUTTON_NEGATIVE:
                params.setNegativeButtonText(text.toString());
                params.setNegativeButtonListener(listener);
                break;
            case DialogInterface.BUTTON_NEUTRAL:
                params.setNeutralButtonText(text.toString());
                params.setNeutralButtonListener(listener);
                break;
            default:
                throw new IllegalArgumentException("Button does not exist");
        }
    }

    /**
     * Message.obtain(template) sends a copy, so the stored template is never consumed and can be
     * reused on every click.
     */
    public View.OnClickListener buttonClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            Message m = null;
            if ((v == positiveButton) && positiveMessage != null) {
                m = Message.obtain(positiveMessage);
            } else if ((v == negativeButton) && negativeMessage != null) {
                m = Message.obtain(negativeMessage);
            } else if ((v == neutralButton) && neutralMessage != null) {
                m = Message.obtain(neutralMessage);
            }
            if (m != null) {
                m.sendToTarget();
            }

            // Post a message so we dismiss after the above handlers are
            // executed
            if (params.isDismissOnClick()) {
                // MSG_DISMISS_DIALOG is 1, while the button ids are negative (-1, -2, -3), so
                // handleMessage can tell them apart.
                handler.obtainMessage(ButtonHandler.MSG_DISMISS_DIALOG, CustomAlertDialog.this).sendToTarget();
            }
        }
    };

    /**
     * Called from setupContent with the message view, in place of setText.
     */
    public interface CustomConfigListener {
        void onConfigure(final TextView msgTxt);
    }

    /**
     * A Handler built with the no-argument constructor, bound to the looper of the thread that
     * creates the dialog. It holds the dialog weakly, so queued messages do not keep the dialog
     * alive.
     */
    public static final class ButtonHandler extends Handler {
        public static final int MSG_DISMISS_DIALOG = 1;
        public WeakReference<DialogInterface> dialogRef;

        public ButtonHandler(DialogInterface dialog) {
            dialogRef = new WeakReference<>(dialog);
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case DialogInterface.BUTTON_POSITIVE:
                case DialogInterface.BUTTON_NEGATIVE:
                case DialogInterface.BUTTON_NEUTRAL:
                    // msg.obj is the listener placed there by setButtonMessage. The dialog
                    // argument is null if the weak reference has been cleared.
                    OnClickListener listener = (OnClickListener) msg.obj;
                    listener.onClick(dialogRef.get(), msg.what);
                    break;
                // Dismiss uses the dialog sent in msg.obj, a strong reference, rather than
                // dialogRef.
                case MSG_DISMISS_DIALOG:
                    ((DialogInterface) msg.obj).dismiss();
                    break;
            }
        }
    }

    /**
     * Returns null before onCreate has looked up the buttons, and for any id other than the three
     * button constants.
     */
    public Button getButton(int whichButton) {
        switch (whichButton) {
            case DialogInterface.BUTTON_NEGATIVE:
                return this.negativeButton;
            case DialogInterface.BUTTON_NEUTRAL:
                return this.neutralButton;
            case DialogInterface.BUTTON_POSITIVE:
                return this.positiveButton;
        }
        return null;
    }

    /**
     * For type 3 without an adapter, the items are wrapped in ChoiceAdapter. A given adapter
     * is always used. Inflating with a null parent drops the root's layout params, and the caller
     * supplies its own.
     */
    public final ListView createListView() {
        ListView lv = (ListView) inflater.inflate(R.layout.zm_select_dialog, null);
        // setItems and setSingleChoiceItems give type 3 without an adapter, so the items are
        // wrapped. setAdapter gives type 2 with its adapter.
        if (params.getAdapter() == null && params.getContentType() == 3) {
            ChoiceAdapter simpleDialogAdp = new ChoiceAdapter(params.getItems(), params.getContext());
            // Only the first checked index is used; a null array gives -1.
            simpleDialogAdp.setSelectedIndex(params.getCheckedItems() == null ? -1 : params.getCheckedItems()[0]);
            lv.setAdapter(simpleDialogAdp);
        } else if (params.getAdapter() != null) {
            lv.setAdapter(params.getAdapter());
        } else if (params.getContentType() == 1) {
            return null;
        }
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list listener runs first. Then type 3 moves the selection mark and redraws
                // the list, and type 2 dismisses the dialog.
                params.getListListener().onClick(CustomAlertDialog.this, position);
                if (params.getContentType() == 3) {
                    ((ChoiceAdapter) lv.getAdapter()).setSelectedIndex(position);
                    ((ChoiceAdapter) lv.getAdapter()).notifyDataSetChanged();
                } else if (params.getContentType() == 2) {
                    CustomAlertDialog.this.dismiss();
                }
            }
        });
        int dividerHeight = params.getDividerHeight();
        // A negative value keeps the divider height from the layout; 0 or more replaces it, so 0
        // gives no gap between rows.
        if (dividerHeight >= 0) {
            lv.setDividerHeight(dividerHeight);
        }
        return lv;
    }

    /**
     * Creates its own DialogParams with only the content type set; every other option keeps the
     * DialogParams default.
     */
    public CustomAlertDialog(Context context, int type) {
        super(context, R.style.ZMDialog_Material);
        this.params = new DialogParams(context);
        this.params.setContentType(type);
        this.context = context;
        this.handler = new ButtonHandler(this);
    }

    /**
     * Removes the scroll view from contentPanel and hides the panel. Requires the views found in
     * onCreate.
     */
    public final void hideMessage() {
        this.messageView.setVisibility(View.GONE);
        this.scrollView.setVisibility(View.GONE);
        this.contentPanel.removeView(this.scrollView);
        this.contentPanel.setVisibility(View.GONE);
    }

    //===============static======================
    public static class Builder {
        /**
         * Shared with the dialog by create(), so Builder calls made after create() but before the
         * first show still reach onCreate.
         */
        public DialogParams params;
        /**
         * Null means not set; only then does the Dialog keep its own outside-touch default.
         */
        private Boolean canceledOnTouchOutside;

        public Builder(Context context) {
            this.params = new DialogParams(context);
        }

        public Builder setPositiveButtonTextRes(int textId) {
            params.setPositiveButtonTextRes(textId);
            return this;
        }

        public Builder setTitleRes(int titleId) {
            this.params.setTitleRes(titleId);
            return this;
        }

        /**
         * A positive id loads the string right away; 0 or a negative id clears the message.
         */
        public Builder setMessageTextRes(int messageId) {
            if (messageId > 0) {
                this.params.setMessage((CharSequence) this.params.getContext().getString(messageId));
            } else {
                this.params.setMessage((CharSequence) null);
            }
            return this;
        }

        /**
         * Records the dialog in params so that show2 and getButton can reach it, then applies
         * cancelable and, if set, the outside-touch and dismiss options.
         */
        public CustomAlertDialog create() {
            CustomAlertDialog dialog = new CustomAlertDialog(this.params, this.params.getThemeResId());
            this.params.setCustomDialog(dialog);
            dialog.setCancelable(this.params.isCancelable());
            if (this.canceledOnTouchOutside != null) {
                dialog.setCanceledOnTouchOutside(this.canceledOnTouchOutside);
            }
            if (this.params.getDismissListener() != null) {
                dialog.setOnDismissListener(this.params.getDismissListener());
            }
            return dialog;
        }

        public Builder setTheme(int themeResId) {
            params.setThemeResId(themeResId);
            return this;
        }

        /**
         * Writes the field directly. A nonzero value also makes applyStyles clear the button panel
         * background and show divider.
         */
        public Builder setPositiveButtonBackground(int res) {
            params.buttonBackgroundRes = res;
            return this;
        }

        public Builder setNegativeButtonBackgroundRes(int res) {
            params.setNegativeButtonBackgroundRes(res);
            return this;
        }


        public Builder setShowTitle(boolean isVisible) {
            this.params.setVisible(isVisible);
            return this;
        }

        public Builder setMessage(CharSequence message) {
            this.params.setMessage(message);
            return this;
        }

        public Builder setCanceledOnTouchOutside(boolean cancel) {
            this.params.setCanceledOnTouchOutside(cancel);
            this.canceledOnTouchOutside = cancel;
            return this;
        }

        public Builder setFullWidth(boolean fullWidth) {
            this.params.setFullWidth(fullWidth);
            return this;
        }

        public Builder setMessageRes(int message) {
            this.params.setMessageRes(message);
            return this;
        }

        public Builder setTitleColorRes(int color) {
            this.params.setTitleColorRes(color);
            return this;
        }

        /**
         * A positive id also switches the content type to 1. Any other id only clears the title.
         */
        public Builder setTitleTextRes(int titleId) {
            if (titleId > 0) {
                this.params.setContentType(1);
                this.params.setTitle((CharSequence) this.params.getContext().getString(titleId));
            } else {
                this.params.setTitle((CharSequence) null);
            }
            return this;
        }

        public Builder setMessageColorRes(int color) {
            this.params.setMessageColorRes(color);
            return this;
        }

        public Builder setCustomTitleRes(int textId) {
            this.params.setTitleRes(textId);
            return this;
        }

        /**
         * Set a listener to be invoked when the positive button of the dialog is
         * pressed.
         *
         * @param textId   The resource id of the text to display in the positive
         *                 button
         * @param listener The {@link DialogInterface.OnClickListener} to use.
         * @return This Builder object to allow for chaining of calls to set methods
         */
        public Builder setPositiveButton(int textId, final OnClickListener listener) {
            // The id is resolved to a string right away through the params context.
            this.params.setPositiveButtonListener(listener);
            this.params.setPositiveText(params.getContext().getString(textId));
            return this;
        }

        public Builder setNeutralButtonRes(int textId, final OnClickListener listener) {
            params.setNeutralButtonText(params.getContext().getString(textId));
            params.setNeutralButtonListener(listener);
            return this;
        }

        public Builder setPositiveButton(String textId, final OnClickListener listener) {
            this.params.setPositiveButtonListener(listener);
            this.params.setPositiveText(textId);
            return this;
        }

        public Builder setNeutralButton(String textId, final OnClickListener listener) {
            params.setNeutralButtonText(textId);
            params.setNeutralButtonListener(listener);
            return this;
        }

        public Builder setNegativeButton(String title) {
            params.setNegativeButtonText(title);
            return this;
        }

        public Builder setMessageText(String text) {
            this.params.setMessageText(text);
            return this;
        }

        public Builder setNeutralButtonText(String neutralBtnText) {
            this.params.setNeutralButtonText(neutralBtnText);
            return this;
        }

        public Builder setTitle(String title) {
            this.params.setTitle(title);
            return this;
        }
        public Builder setTitle(CharSequence title) {
            this.params.setTitle(title);
            return this;
        }

        public Builder setCustomView(View custView) {
            params.setContentView(custView);
            return this;
        }

        public Builder setCustomViewNoPadding(View custView) {
            params.setContentView(custView);
            params.setCustomViewPaddingEnabled(false);
            return this;
        }

        public Builder setTitleTextSize(float textSize) {
            params.setTitleTextSize(textSize);
            return this;
        }

        /**
         * Also switches the content type to 1, the only type whose setup calls the listener.
         */
        public Builder setCustomConfigListener(CustomConfigListener ccListener) {
            params.setContentType(1);
            params.setCustomConfigListener(ccListener);
            return this;
        }

        /**
         * Creates the dialog only on the first call; later calls show the same instance recorded
         * in params.
         */
        public void show2() {
            if (params.getCustomDialog() == null) {
                this.create();
            }
            params.getCustomDialog().show();
        }

        public Builder setIcon(Drawable icon) {
            params.setIcon(icon);
            return this;
        }

        public Builder setNegativeButton(int textId, final OnClickListener listener) {
            params.setNegativeButtonText(params.getContext().getString(textId));
            params.setNegativeButtonListener(listener);
            return this;
        }

        /**
         * Type 3 with singleChoice on and checkable off. checkedItem is wrapped in a one-element
         * array, and createListView reads only index 0.
         */
        public Builder setSingleChoiceItems(CharSequence[] items, int checkedItem, final OnClickListener listener) {
            params.setContentType(3);
            params.setSingleChoice(true);
            params.setCheckable(false);
            params.setItems(items);
            params.setCheckedItems(new int[]{checkedItem});
            params.setListListener(listener);
            return this;
        }

        public Builder setNegativeButton(String title, final OnClickListener listener) {
            params.setNegativeButtonText(title);
            params.setNegativeButtonListener(listener);
            return this;
        }

        public Builder setOnDismissListener(final OnDismissListener dismissListener) {
            this.params.setDismissListener(dismissListener);
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.params.setCancelable(cancelable);
            return this;
        }

        public Builder setCustomView(View custView, boolean isEnable) {
            params.setContentView(custView);
            params.setCustomViewPaddingEnabled(false);
            params.setInterceptPadding(isEnable);
            return this;
        }

        public Builder setTitleVisible(boolean visible) {
            params.setVisible(visible);
            return this;
        }

        /**
         * Goes through the dialog recorded by create(). The buttons exist only after that dialog's
         * onCreate has run.
         */
        public Button getButton(int whichButton) {
            return params.getCustomDialog().getButton(whichButton);
        }

        public Builder setAdapter(ListAdapter adapter, final OnClickListener listener) {
            params.setContentType(2);
            params.setAdapter(adapter);
            params.setListListener(listener);
            return this;
        }

        /**
         * Same list setup as setSingleChoiceItems, but with checkable on and singleChoice left
         * unchanged.
         */
        public Builder setItems(CharSequence[] items, int checkedItem, OnClickListener listener) {
            params.setContentType(3);
            params.setCheckable(true);
            params.setItems(items);
            params.setCheckedItems(new int[]{checkedItem});
            params.setListListener(listener);
            return this;
        }

        public Builder setAdapter(ListAdapter adapter, int defIdx, final OnClickListener listener) {
            params.setSingleChoice(true);
            params.setContentType(2);
            params.setAdapter(adapter);
            params.setListListener(listener);
            return this;
        }

        /**
         * Applied in onCreate after the title logic, so it overrides any other padding on the
         * content panel.
         */
        public Builder setPadding(int left, int top, int right, int bottom) {
            params.setPadding(left, top, right, bottom);
            return this;
        }
    }
}
