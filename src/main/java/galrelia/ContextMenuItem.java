/*
 * Holds the data for one context menu row in public mutable fields with plain getters and setters:
 * a title and description, an icon given as a drawable, a drawable resource id or an image URL,
 * colors, flags and an arbitrary tag. The constructors each fill a different subset of fields and
 * leave the rest at their defaults. So the constructor chosen decides, for example, whether the
 * adapter shows an icon at all. ContextMenuAdapter reads isNewStyle, isQuickReply and isVideoMore
 * to pick the row layout, then reads the other fields to fill it. Static constants name drawable
 * resources to pass as iconRes.
 */
package galrelia;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;

import us.zoom.contactscenter.R;

public class ContextMenuItem implements IContextMenuItem {
    public String title;
    /**
     * Shown under the title in default rows and as right-hand text in new-style rows; in default
     * rows null or empty hides its view.
     */
    public String description;
    /**
     * Loaded by the adapter only for new-style rows, and only when imageUrl is empty.
     */
    public Drawable icon;
    /**
     * Drawable resource id for default rows; it starts at -1, the value of NO_ICON, so no image is
     * set until a resource is given.
     */
    public int iconRes = -1;
    /**
     * Caller-chosen identifier returned by getId; it stays 0 unless a constructor or setId sets
     * it.
     */
    public int id = 0;
    public boolean checked = false;
    /**
     * When true the adapter sets the title, icon and description views of default rows to not
     * enabled.
     */
    public boolean disabled = false;
    /**
     * The adapter passes a non-zero value directly to TextView.setTextColor(int), which takes a
     * color value; 0 keeps the layout's color.
     */
    public int colorRes = 0;

    /**
     * Marker for no icon resource; the adapter skips setImageResource when iconRes equals it.
     */
    public static final int NO_ICON = -1;
    /**
     * Drawable resource ids ready to pass as iconRes.
     */
    public static final int ICON_SHARE_DOC = R.drawable.zm_menu_icon_share_doc;
    public static final int ICON_SHARE_ONEDRIVE = R.drawable.zm_menu_icon_share_onedrive;
    public static final int ICON_SHARE_GOOGLE_DRIVE = R.drawable.zm_menu_icon_share_google_drive;
    public static final int ICON_SHARE_SHAREPOINT = R.drawable.zm_menu_icon_share_sharepoint;
    public static final int ICON_SHARE_BOX = R.drawable.zm_menu_icon_share_box;
    public static final int ICON_MUTE_CHAT = R.drawable.zm_menu_icon_mute_chat;
    public static final int ICON_UNMUTE_CHAT = R.drawable.zm_menu_icon_unmute_chat;
    public static final int ICON_END_CHAT = R.drawable.zm_menu_icon_end_chat;
    public static final int ICON_SAVE_IMAGE = R.drawable.zm_menu_icon_save_image;
    public static final int ICON_SHARE = R.drawable.zm_menu_icon_share;
    public static final int ICON_MIRROR_VIDEO = R.drawable.zm_menu_icon_mirror_video;
    public static final int ICON_DISABLE_MIRROR_VIDEO = R.drawable.zm_menu_icon_disable_mirror_video;
    public static final int ICON_MIRROR_IN_VIDEO = R.drawable.zm_menu_icon_mirror_in_video;
    public static final int ICON_DISABLE_MIRROR_IN_VIDEO = R.drawable.zm_menu_icon_disable_mirror_in_video;
    public static final int ICON_BLUR_BACKGROUND = R.drawable.zm_menu_icon_blur_background;
    public static final int ICON_UNBLUR_BACKGROUND = R.drawable.zm_menu_icon_unblur_background;
    public static final int ICON_BLUR_IN_BACKGROUND = R.drawable.zm_menu_icon_blur_in_background;
    public static final int ICON_UNBLUR_IN_BACKGROUND = R.drawable.zm_menu_icon_unblur_in_background;
    public static final int ICON_CHAT = R.drawable.zm_menu_icon_chat;
    public static final int ICON_MINIMIZE = R.drawable.ic_menu_minimize;
    public static final int ICON_CAPTIONS = R.drawable.zm_captions_fill_icon;
    public static final int ICON_NEXT_PAGE_BTN = R.drawable.zm_next_page_btn;
    /**
     * Alias of ICON_NEXT_PAGE_BTN, so both names give the same resource.
     */
    public static final int ICON_NEXT_PAGE = ICON_NEXT_PAGE_BTN;
    public static final int ICON_CHECK = R.drawable.zm_ic_check;
    public static final int ICON_COPY = R.drawable.zm_menu_icon_copy;
    /**
     * Icons of the switch rows (ActionSwitch): back for a return row, a check for a boolean one,
     * none for the others.
     */
    public static final int ICON_RETURN = R.drawable.zm_placeholder_icon_back;
    /**
     * Because these equal NO_ICON, such rows reach the adapter with no image resource to set.
     */
    public static final int ICON_STATIC = NO_ICON;
    public static final int ICON_BOOLEAN = ICON_CHECK;
    public static final int ICON_DEFAULT = NO_ICON;
    /**
     * Selects the new-style layout and bind path; the adapter checks it before type, so it
     * overrides quick reply and video more.
     */
    public boolean newStyle = false;
    /**
     * Only the ColorStateList constructor sets it, and no getter exposes it.
     */
    public boolean pinned = false;
    /**
     * Remote image for new-style rows; when non-empty it is loaded instead of the icon drawable.
     */
    public String imageUrl;
    /**
     * Accessibility text the adapter puts on the icon view of default rows, only when non-null and
     * the icon is shown.
     */
    public String contentDescription;
    /**
     * Arbitrary caller data carried with the item and returned by getTag.
     */
    public Object tag;
    public boolean selected = false;
    /**
     * When non-null the adapter applies it after colorRes, so it takes precedence over that value.
     */
    public ColorStateList textColor = null;


    /**
     * Row kind read by isQuickReply and isVideoMore; the constants are 0, 1 and 3, so any other
     * value, 2 included, counts as a default row.
     */
    public int type = TYPE_DEFAULT;
    public static final int TYPE_DEFAULT = 0;
    public static final int TYPE_QUICK_REPLY = 1;
    public static final int TYPE_VIDEO_MORE = 3;
    /**
     * Starts false, and the adapter hides the icon view of default rows when it is false; so the
     * (id, title, colorRes, iconRes) constructor shows an icon while (id, title, description) does
     * not.
     */
    public boolean visible = false;


    /**
     * Leaves every field at its default, for callers that fill the public fields directly.
     */
    public ContextMenuItem() {
    }

    public ContextMenuItem(int id, String title) {
        // Resolves to the (id, title, Drawable, checked) constructor with a null icon, since null
        // cannot be an int here; visible stays false.
        this(id, title, null, false);
    }

    public ContextMenuItem(int id, String title, boolean visible) {
        // Chains to the (id, title, colorRes, visible) constructor with colorRes 0, so the adapter
        // keeps the layout's text color.
        this(id, title, 0, visible);
    }

    public ContextMenuItem(int id, String title, int colorRes) {
        this.id = id;
        this.title = title;
        this.colorRes = colorRes;
    }

    public ContextMenuItem(int id, String title, String description) {
        this.id = id;
        this.title = title;
        this.description = description;
    }

    public ContextMenuItem(int id, String title, Drawable icon, boolean checked) {
        // Delegates with disabled set to false.
        this(id, title, icon, checked, false);
    }

    public ContextMenuItem(int id, String title, Drawable icon, boolean checked, boolean disabled) {
        this.id = id;
        this.title = title;
        this.icon = icon;
        this.checked = checked;
        this.disabled = disabled;
    }

    public ContextMenuItem(int id, String title, int colorRes, boolean visible) {
        this.id = id;
        this.title = title;
        this.colorRes = colorRes;
        this.visible = visible;
    }

    /**
     * add item with color
     */
    public ContextMenuItem(int id, String title, int colorRes, int iconRes){
        // Unlike most constructors this one sets visible, so default rows show the icon.
        this.id = id;
        this.title = title;
        this.colorRes = colorRes;
        this.iconRes = iconRes;
        this.visible = true;
    }

    public ContextMenuItem(int id, String title, boolean visible, int iconRes){
        this.id = id;
        this.title = title;
        this.visible = visible;
        this.iconRes = iconRes;

    }

    public ContextMenuItem(int id, String title, String description, int iconRes) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.visible = true;
        this.iconRes = iconRes;
    }

    public ContextMenuItem(int id, String title, int colorRes, int iconRes, int type, boolean visible) {
        // The only constructor that sets type, and so the only one that can yield quick reply or
        // video more rows, by passing TYPE_QUICK_REPLY or TYPE_VIDEO_MORE.
        this.id = id;
        this.title = title;
        this.colorRes = colorRes;
        this.iconRes = iconRes;
        this.visible = visible;
        this.type = type;
    }

    public ColorStateList getTextColor(){
        return textColor;
    }

    public ContextMenuItem(String title, Drawable icon) {
        // Chains with id 0, and with checked and disabled both false.
        this(0, title, icon, false);
    }

    public ContextMenuItem(int id, String title, ColorStateList textColor, int iconRes, Boolean pinned) {
        this.id = id;
        this.title = title;
        this.textColor = textColor;
        this.iconRes = iconRes;
        // visible is set false, so in default rows the icon view is hidden whatever iconRes holds;
        // pinned is unboxed into the primitive field and must not be null.
        this.visible = false;
        this.pinned = pinned;
    }

    @Override
    public int getColorRes() {
        return colorRes;
    }

    @Override
    public String getTitle() {
        return title;
    }

    public int getIconRes(){
        return iconRes;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public boolean isChecked() {
        return checked;
    }

    @Override
    public int getId() {
        return id;
    }

    public void setIcon(Drawable icon) {
        this.icon = icon;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public boolean isDisabled() {
        return disabled;
    }

    public void setDisabled(boolean disabled) {
        this.disabled = disabled;
    }

    public void setColorRes(int colorRes) {
        this.colorRes = colorRes;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * Replaces title, icon and both states at once, leaving iconRes, colors and visibility as they
     * were.
     */
    public void setItem(String title, Drawable icon, boolean checked, boolean disabled) {
        this.title = title;
        this.icon = icon;
        this.checked = checked;
        this.disabled = disabled;
    }

    /**
     * Same as setItem except that the current icon is kept.
     */
    public void setTitleAndStates(String title, boolean checked, boolean disabled) {
        this.title = title;
        this.checked = checked;
        this.disabled = disabled;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public void setTextColor(ColorStateList textColor){
        this.textColor = textColor;
    }

    public ContextMenuItem(int id, String title, boolean visible, int iconRes, Object tag) {
        this.id = id;
        this.title = title;
        this.visible = visible;
        this.iconRes = iconRes;
        this.tag = tag;
    }

    public ContextMenuItem(int id, String title, boolean visible, Drawable icon, Object tag) {
        this.id = id;
        this.title = title;
        this.visible = visible;
        this.icon = icon;
        this.tag = tag;
    }

    public ContextMenuItem(int id, String title, boolean visible, int iconRes, Object tag, int colorRes) {
        this.id = id;
        this.title = title;
        this.visible = visible;
        this.iconRes = iconRes;
        this.tag = tag;
        this.colorRes = colorRes;
    }

    public ContextMenuItem(int id, String title, boolean visible, Drawable icon, Object tag, int colorRes) {
        this.id = id;
        this.title = title;
        this.visible = visible;
        this.icon = icon;
        this.tag = tag;
        this.colorRes = colorRes;
    }

    @Override
    public Object getTag() {
        return tag;
    }

    public void setTag(Object tag) {
        this.tag = tag;
    }

    public void setContentDescription(String description){
        this.contentDescription = description;
    }

    public String getContentDescription(){
        return this.contentDescription;
    }

    /**
     * With newStyle true the item uses the new-style layout, where this drawable is loaded because
     * no imageUrl is set.
     */
    public ContextMenuItem(int id, String title, String description, Drawable icon,
                     Object tag, boolean newStyle) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.icon = icon;
        this.tag = tag;
        this.newStyle = newStyle;
    }

    /**
     * URL form of the new-style constructor; a non-empty imageUrl is loaded in place of any
     * drawable.
     */
    public ContextMenuItem(int id, String title, String description, String imageUrl,
                     Object tag, boolean newStyle) {
        this.id = id;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.tag = tag;
        this.newStyle = newStyle;
    }

    @Override
    public String toString() {
        // Returns the title, which is null when no constructor or setter gave one.
        return title;
    }

    @Override
    public boolean isNewStyle() {
        return newStyle;
    }

    @Override
    public String getImageUrl() {
        return imageUrl;
    }


    public boolean isQuickReply() {
        // True only for type 1; the adapter still uses the new-style layout when newStyle is also
        // set.
        return type == TYPE_QUICK_REPLY;
    }

    public boolean isVideoMore() {
        // True only for type 3, which the adapter maps to the video-more layout.
        return type == TYPE_VIDEO_MORE;
    }

}
