/*
 * Gathers what is needed to build one dialog: texts, icon, buttons and their listeners, list or
 * custom content, size, position, theme, colors and padding. Nearly every setter just stores its
 * argument. setTitle, setAdapter and setContentView overwrite contentType outright, while
 * setMessage fills it only when it is still unset, so the order of calls decides the final type.
 * For example, setAdapter followed by setTitle("A") ends as TITLE with the adapter still held. The
 * constructor's context resolves resource ids at the moment setIconResource, setTitleRes,
 * setMessageRes or setPositiveButtonTextRes runs, so it has to be non-null and current by then.
 * setBounds and setPadding replace their holder object on every call.
 */
package dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;

import us.zoom.contactscenter.R;

/**
 * Mutable holder of dialog settings, exposed both as public fields and through accessors. Writing
 * a field directly skips the contentType bookkeeping done by setTitle, setMessage, setAdapter and
 * setContentView. Buttons dismiss the dialog after their listener unless dismissOnClick is cleared.
 */
public class DialogParams {
    /**
     * Only setTitle, setMessage, setAdapter and setContentView change contentType by themselves. ITEMS and
     * CHECKED_ITEMS are reached only through setContentType, since setItems and setCheckedItems
     * leave the type alone.
     */
    public static final int CONTENT_TYPE_NONE = 0;
    public static final int CONTENT_TYPE_TITLE = 1;
    public static final int CONTENT_TYPE_ADAPTER = 2;
    public static final int CONTENT_TYPE_ITEMS = 3;
    public static final int CONTENT_TYPE_CHECKED_ITEMS = 4;
    /**
     * setContentView selects CONTENT_VIEW even when passed null, and setAdapter likewise selects
     * ADAPTER for a null adapter.
     */
    public static final int CONTENT_TYPE_CONTENT_VIEW = 5;
    public ListAdapter adapter;
    /**
     * Null until setBounds runs; each call makes a fresh Bounds, so one obtained earlier from
     * getBounds keeps the old values.
     */
    public Bounds bounds;
    public boolean cancelable = false;
    public boolean canceledOnTouchOutside;
    /**
     * Has no initializer here; the constructor sets it to true, unlike cancelable, which starts
     * false.
     */
    public boolean closeOnBackPress;
    public CustomAlertDialog customDialog;
    public CustomAlertDialog.CustomConfigListener customConfigListener;
    public DialogInterface.OnDismissListener dismissListener;
    public boolean draggable = false;
    public int[] checkedItems;
    public Context context;
    public View contentView;
    /**
     * Starts at CONTENT_TYPE_NONE from the constructor and is shared by the content setters, each
     * of which may overwrite what another chose.
     */
    public int contentType;
    public float dimAmount = 0.0f;
    public boolean dismissOnClick = true;
    public int animationRes = 0;
    public int flags = 0;
    public boolean fullScreen;
    public boolean fullWidth = false;
    public int gravity = 0;
    public Drawable icon;
    public boolean indeterminate;
    public String label;
    public CharSequence message;
    public String header;
    public String hint;
    /**
     * Width starts at -1 and height at 0; setContentWidth and setContentHeight store any value
     * unchecked.
     */
    public int width = -1;
    public int height = 0;
    public int textGravity = 0;
    public int maxHeight = 0;
    public CharSequence[] items;
    public DialogInterface.OnClickListener listListener;
    public String positiveText;
    public DialogInterface.OnClickListener negativeListener;
    public DialogInterface.OnClickListener neutralListener;
    public DialogInterface.OnClickListener positiveListener;
    public String subHeader;
    public String subtitle;
    public CharSequence title;
    /**
     * Default theme until setThemeResId replaces it; the value is kept as a resource id and is
     * never resolved in this class.
     */
    public int themeResId = R.style.ZMDialog_Material;
    public boolean visible = true;
    /**
     * Separate from contentView: returned by getCustomTopView, and touched by neither
     * prepareCustomView nor contentType.
     */
    public View view;

    public static class Bounds {
        public int height;
        public int width;
        public int x;
        public int y;
    }

    /**
     * Only context is required. A null context is stored as given and makes setIconResource and
     * the resource-id setters throw NullPointerException when they run.
     */
    public DialogParams(Context context) {
        this.context = context;
        this.closeOnBackPress = true;
        this.contentType = CONTENT_TYPE_NONE;
    }

    /**
     * Resolves the drawable right away through the current context, so a later setContext does not
     * change it; an unknown id makes Resources throw NotFoundException.
     */
    public void setIconResource(int resId) {
        this.icon = this.context.getResources().getDrawable(resId);
    }

    /**
     * Arguments alternate position and size per axis: setBounds(10, 200, 20, 100) gives x 10,
     * width 200, y 20, height 100.
     */
    public void setBounds(int x, int w, int y, int h) {
        this.bounds = new Bounds();
        this.bounds.x = x;
        this.bounds.width = w;
        this.bounds.y = y;
        this.bounds.height = h;
    }

    public void setDraggable(boolean draggable) {
        this.draggable = draggable;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setTextGravity(int textGravity) {
        this.textGravity = textGravity;
    }

    public int getTextGravity() {
        return this.textGravity;
    }

    public void setThemeResId(int themeResId) {
        this.themeResId = themeResId;
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    public int getGravity() {
        return this.gravity;
    }

    public void setAnimationRes(int animationRes) {
        this.animationRes = animationRes;
    }

    public int getThemeResId() {
        return this.themeResId;
    }

    public int getMaxHeight() {
        return this.maxHeight;
    }

    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
    }

    public float getDimAmount() {
        return this.dimAmount;
    }

    public void setDimAmount(float dimAmount) {
        this.dimAmount = dimAmount;
    }

    public void setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
    }

    public boolean isCancelable() {
        return this.cancelable;
    }

    public DialogInterface.OnDismissListener getDismissListener() {
        return this.dismissListener;
    }

    public void setDismissListener(DialogInterface.OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public void setCanceledOnTouchOutside(boolean canceledOnTouchOutside) {
        this.canceledOnTouchOutside = canceledOnTouchOutside;
    }

    public boolean isCanceledOnTouchOutside() {
        return this.canceledOnTouchOutside;
    }

    public void setCloseOnBackPress(boolean closeOnBackPress) {
        this.closeOnBackPress = closeOnBackPress;
    }

    public boolean isCloseOnBackPress() {
        return this.closeOnBackPress;
    }

    public void setContentHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return this.height;
    }

    public void setContentWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return this.width;
    }

    public String getHint() {
        return this.hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public boolean isFullScreen() {
        return this.fullScreen;
    }

    public void setFullScreen(boolean fullScreen) {
        this.fullScreen = fullScreen;
    }

    public boolean isFullWidth() {
        return this.fullWidth;
    }

    public void setFullWidth(boolean fullWidth) {
        this.fullWidth = fullWidth;
    }

    public boolean isIndeterminate() {
        return this.indeterminate;
    }

    public void setIndeterminate(boolean indeterminate) {
        this.indeterminate = indeterminate;
    }

    public CharSequence getMessage() {
        return this.message;
    }

    public String getHeader() {
        return this.header;
    }

    public void setHeader(String header) {
        this.header = header;
    }

    /**
     * Null is stored but leaves contentType as it was, so clearing the message after it set TITLE
     * keeps TITLE. With ADAPTER or CONTENT_VIEW already chosen, a message never changes the type.
     */
    public void setMessage(CharSequence message) {
        this.message = message;
        // A message alone needs the message layout, as a title does.
        if (message != null && this.contentType == CONTENT_TYPE_NONE) {
            this.contentType = CONTENT_TYPE_TITLE;
        }
    }

    public int getAnimationRes() {
        return this.animationRes;
    }

    public CustomAlertDialog getCustomDialog() {
        return this.customDialog;
    }

    public void setCustomDialog(CustomAlertDialog customDialog) {
        this.customDialog = customDialog;
    }

    public boolean isVisible() {
        return this.visible;
    }

    public boolean isDraggable() {
        return this.draggable;
    }

    public Bounds getBounds() {
        return this.bounds;
    }

    public CharSequence getTitle() {
        return this.title;
    }

    /**
     * A non-null title always forces TITLE, replacing ADAPTER or CONTENT_VIEW. Null drops only
     * TITLE back to NONE, so setMessage("m") followed by setTitle(null) leaves the type NONE
     * although the message remains.
     */
    public void setTitle(CharSequence title) {
        this.title = title;
        if (title != null) {
            this.contentType = CONTENT_TYPE_TITLE;
        } else if (this.contentType == CONTENT_TYPE_TITLE) {
            this.contentType = CONTENT_TYPE_NONE;
        }
    }

    public String getSubHeader() {
        return this.subHeader;
    }

    public void setSubHeader(String subHeader) {
        this.subHeader = subHeader;
    }

    public String getSubtitle() {
        return this.subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public View getContentView() {
        return this.contentView;
    }

    /**
     * Always selects CONTENT_VIEW, even for a null view; a later non-null setTitle switches the
     * type back to TITLE while contentView stays stored.
     */
    public void setContentView(View contentView) {
        this.contentView = contentView;
        this.contentType = CONTENT_TYPE_CONTENT_VIEW;
    }

    public int getContentType() {
        return this.contentType;
    }

    /**
     * Stores any int without checking it against the constants above.
     */
    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public Drawable getIcon() {
        return this.icon;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public ListAdapter getAdapter() {
        return this.adapter;
    }

    /**
     * Always selects ADAPTER, null included, overriding a title or content view chosen before.
     */
    public void setAdapter(ListAdapter adapter) {
        this.adapter = adapter;
        this.contentType = CONTENT_TYPE_ADAPTER;
    }

    public CharSequence[] getItems() {
        return this.items;
    }

    public void setItems(CharSequence[] items) {
        this.items = items;
    }

    public int[] getCheckedItems() {
        return this.checkedItems;
    }

    public void setCheckedItems(int[] checkedItems) {
        this.checkedItems = checkedItems;
    }

    public String getPositiveText() {
        return this.positiveText;
    }

    public void setPositiveText(String positiveText) {
        this.positiveText = positiveText;
    }

    public String getLabel() {
        return this.label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public DialogInterface.OnClickListener getPositiveButtonListener() {
        return this.positiveListener;
    }

    public void setPositiveButtonListener(DialogInterface.OnClickListener onClickListener) {
        this.positiveListener = onClickListener;
    }

    public DialogInterface.OnClickListener getNegativeButtonListener() {
        return this.negativeListener;
    }

    public void setNegativeButtonListener(DialogInterface.OnClickListener onClickListener) {
        this.negativeListener = onClickListener;
    }

    public DialogInterface.OnClickListener getNeutralButtonListener() {
        return this.neutralListener;
    }

    public void setNeutralButtonListener(DialogInterface.OnClickListener onClickListener) {
        this.neutralListener = onClickListener;
    }

    public DialogInterface.OnClickListener getListListener() {
        return this.listListener;
    }

    public void setListListener(DialogInterface.OnClickListener onClickListener) {
        this.listListener = onClickListener;
    }

    public CustomAlertDialog.CustomConfigListener getCustomConfigListener() {
        return this.customConfigListener;
    }

    public void setCustomConfigListener(CustomAlertDialog.CustomConfigListener listener) {
        this.customConfigListener = listener;
    }

    public void setDismissOnClick(boolean dismissOnClick) {
        this.dismissOnClick = dismissOnClick;
    }

    public boolean isDismissOnClick() {
        return this.dismissOnClick;
    }

    public Context getContext() {
        return this.context;
    }

    /**
     * Affects only later resource lookups; an icon already resolved by setIconResource stays as it
     * was.
     */
    public void setContext(Context context) {
        this.context = context;
    }

    public void setView(View view) {
        this.view = view;
    }

    public View getView() {
        return this.view;
    }

    // Read by CustomAlertDialog; a resource or size of 0 means unset.
    public int messageColorRes;
    public int titleColorRes;
    public int buttonBackgroundRes;
    public int negativeButtonBackgroundRes;
    public boolean verticalButtons;
    public String negativeButtonText;
    public String neutralButtonText;
    public String positiveButtonDescription;
    public String negativeButtonDescription;
    public String neutralButtonDescription;
    public float titleTextSize;
    public boolean titleMultiLine;
    /**
     * Defaults to true; isBottomGapHidden reports its inverse.
     */
    public boolean customViewPaddingEnabled = true;
    public boolean interceptPadding;
    public boolean singleChoice;
    public boolean checkable;
    public boolean linkMovementEnabled;
    /** A negative height keeps the list layout's own divider. */
    public int dividerHeight = -1;
    /**
     * Null until setPadding runs.
     */
    public Padding padding;

    /** Padding of the dialog's content panel, in pixels. */
    public static class Padding {
        public int left;
        public int top;
        public int right;
        public int bottom;
    }

    public int getMessageColorRes() { return messageColorRes; }
    public void setMessageColorRes(int res) { messageColorRes = res; }
    public int getTitleColorRes() { return titleColorRes; }
    public void setTitleColorRes(int res) { titleColorRes = res; }
    /**
     * buttonBackgroundRes, verticalButtons, the three button descriptions, titleMultiLine,
     * linkMovementEnabled and dividerHeight have a getter but no setter here, so only their public
     * fields change them.
     */
    public int getButtonBackgroundRes() { return buttonBackgroundRes; }
    public int getNegativeButtonBackgroundRes() { return negativeButtonBackgroundRes; }
    public void setNegativeButtonBackgroundRes(int res) { negativeButtonBackgroundRes = res; }
    public boolean isVerticalButtons() { return verticalButtons; }
    public String getNegativeButtonText() { return negativeButtonText; }
    public void setNegativeButtonText(String text) { negativeButtonText = text; }
    public String getNeutralButtonText() { return neutralButtonText; }
    public void setNeutralButtonText(String text) { neutralButtonText = text; }
    public String getPositiveButtonDescription() { return positiveButtonDescription; }
    public String getNegativeButtonDescription() { return negativeButtonDescription; }
    public String getNeutralButtonDescription() { return neutralButtonDescription; }
    public float getTitleTextSize() { return titleTextSize; }
    public void setTitleTextSize(float size) { titleTextSize = size; }
    public boolean isTitleMultiLine() { return titleMultiLine; }
    /**
     * customViewPaddingEnabled, interceptPadding, singleChoice and checkable have a setter but no
     * plain getter; they are read through their public fields.
     */
    public void setCustomViewPaddingEnabled(boolean enabled) { customViewPaddingEnabled = enabled; }
    public void setInterceptPadding(boolean intercept) { interceptPadding = intercept; }
    public void setSingleChoice(boolean single) { singleChoice = single; }
    public void setCheckable(boolean checkable) { this.checkable = checkable; }
    public boolean isLinkMovementEnabled() { return linkMovementEnabled; }
    public int getDividerHeight() { return dividerHeight; }
    public Padding getPadding() { return padding; }

    /**
     * Makes a new Padding on each call and stores the values as given, with no unit conversion or
     * range check.
     */
    public void setPadding(int left, int top, int right, int bottom) {
        padding = new Padding();
        padding.left = left;
        padding.top = top;
        padding.right = right;
        padding.bottom = bottom;
    }

    /** A custom view set without padding also drops the gap below it. */
    public boolean isBottomGapHidden() { return !customViewPaddingEnabled; }

    /** The view shown in place of the title bar when there is no title. */
    public View getCustomTopView() { return view; }

    /** Called before the dialog adds the custom view: takes it out of a former parent. */
    public void prepareCustomView() {
        // Does nothing when contentView is null or has no ViewGroup parent. Removing the view
        // first matters because ViewGroup throws IllegalStateException when asked to add a child
        // that already has a parent.
        if (contentView != null && contentView.getParent() instanceof ViewGroup) {
            ((ViewGroup) contentView.getParent()).removeView(contentView);
        }
    }

    /**
     * Looks the string up once through context; a later setContext does not re-resolve it.
     */
    public void setPositiveButtonTextRes(int textId) { setPositiveText(context.getString(textId)); }
    /**
     * Goes through setTitle, so a found string forces contentType to TITLE just as a direct call
     * would.
     */
    public void setTitleRes(int titleId) { setTitle(context.getString(titleId)); }
    /**
     * Goes through setMessage, so the type becomes TITLE only if nothing was chosen yet.
     */
    public void setMessageRes(int messageId) { setMessage(context.getString(messageId)); }
    /**
     * Same as setMessage, limited to a String argument.
     */
    public void setMessageText(String text) { setMessage(text); }
}
