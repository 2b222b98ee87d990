/*
 * Holds the display settings for a tip and carries them through a Bundle. The Builder writes each
 * setting into a Bundle under the KEY_ constants. build() keeps that Bundle only as extras, along
 * with the tag and duration, and leaves the typed fields at their defaults. fromBundle reads the
 * same keys back into the typed fields and also keeps the Bundle as extras. A tip made by the
 * Builder therefore gets its typed values only once its Bundle is passed through fromBundle.
 */
package ui;

import android.os.Bundle;

public class TipParams {
    public static final String KEY_ACC_TEXT = "accText";
    public static final String KEY_ANCHOR = "anchor";
    public static final String KEY_ARROW_DIRECTION = "arrowDirection";
    public static final String KEY_AUTO_FOCUS = "autoFocus";
    public static final String KEY_DURATION = "duration";
    public static final String KEY_ENABLE_MOVEMENT_METHOD = "enableMovementMethod";
    public static final String KEY_GRAVITY_PADDING = "GravityPadding";
    public static final String KEY_ICON = "icon";
    public static final String KEY_ICON_HEIGHT = "icon_height";
    public static final String KEY_ICON_WIDTH = "icon_width";
    public static final String KEY_LAYOUT_GRAVITY = "LayoutGravity";
    public static final String KEY_MESSAGE = "message";
    public static final String KEY_TAG = "tag";
    public static final String KEY_TITLE = "title";
    /**
     * These defaults apply under both constructors; fromBundle then overwrites most of them with
     * Bundle values or fallbacks.
     */
    public String accText = "";
    public int anchor = 0;
    public int arrowDirection = 0;
    public boolean autoFocus = true;
    /**
     * fromBundle never sets this, so a TipParams made by fromBundle keeps 3000.
     */
    public long duration = 3000;
    public boolean enableMovementMethod = false;
    public Bundle extras = new Bundle();
    public int gravityPadding = 0;
    public int icon = 0;
    public int iconHeight = 0;
    public int iconWidth = 0;
    /**
     * fromBundle reads this key with getInt and no fallback, so a missing key gives 0 there, not
     * this -1.
     */
    public int layoutGravity = -1;
    public String message = "";
    /**
     * Filled by fromBundle only when the movement method is enabled; otherwise the plain message
     * is filled, and the other field stays empty.
     */
    public CharSequence styledMessage = "";
    public final String tag;
    public String title = "";

    public static class Builder {
        public Bundle params = new Bundle();
        /**
         * Kept outside the Bundle and copied straight into the TipParams field by build().
         */
        public long duration = 3000;
        public String tag;

        public Builder(String tag) {
            this.tag = tag;
        }

        public Builder(String tag, long duration) {
            this.tag = tag;
            this.duration = duration;
        }

        public Builder setIconWidth(int iconWidth) {
            this.params.putInt(TipParams.KEY_ICON_WIDTH, iconWidth);
            return this;
        }

        public Builder setTitle(String title) {
            this.params.putString(TipParams.KEY_TITLE, title);
            return this;
        }

        public Builder setIcon(int icon) {
            // The literals "icon", "message" and "accText" used in this Builder equal KEY_ICON,
            // KEY_MESSAGE and KEY_ACC_TEXT, so fromBundle finds them.
            this.params.putInt("icon", icon);
            return this;
        }

        public Builder setIconHeight(int iconHeight) {
            this.params.putInt(TipParams.KEY_ICON_HEIGHT, iconHeight);
            return this;
        }

        public Builder setAnchor(int anchor) {
            this.params.putInt(TipParams.KEY_ANCHOR, anchor);
            return this;
        }

        public Builder setLayoutGravity(int layoutGravity) {
            this.params.putInt(TipParams.KEY_LAYOUT_GRAVITY, layoutGravity);
            return this;
        }

        public Builder setMessage(String message) {
            this.params.putString("message", message);
            return this;
        }

        public Builder setGravityPadding(int padding) {
            this.params.putInt(TipParams.KEY_GRAVITY_PADDING, padding);
            return this;
        }

        public Builder setAutoFocus(boolean autoFocus) {
            this.params.putBoolean(TipParams.KEY_AUTO_FOCUS, autoFocus);
            return this;
        }

        /**
         * Writes the same text under both keys, so the accessibility text matches the message.
         */
        public Builder setMessageAndAccText(String message) {
            this.params.putString("message", message);
            this.params.putString("accText", message);
            return this;
        }

        public Builder setArrowDirection(int direction) {
            this.params.putInt(TipParams.KEY_ARROW_DIRECTION, direction);
            return this;
        }

        /**
         * When enabled, the styled text replaces whatever was under the message key; when
         * disabled, only the flag is written and any message is left as it was. A later setMessage
         * overwrites the styled text with a plain string.
         */
        public Builder setEnableMovementMethod(boolean enableMovementMethod, CharSequence styledMessage) {
            this.params.putBoolean(TipParams.KEY_ENABLE_MOVEMENT_METHOD, enableMovementMethod);
            if (enableMovementMethod) {
                this.params.putCharSequence("message", styledMessage);
            }
            return this;
        }

        public Builder setAccText(String accText) {
            this.params.putString("accText", accText);
            return this;
        }

        /**
         * 根据Builder构造实例。
         */
        public TipParams build() {
            // The constructor stores the Builder's Bundle itself, so later Builder calls still
            // change the built object's extras.
            return new TipParams(this);
        }
    }

    /**
     * Missing keys give an empty title and message, 0 for the icon, sizes, anchor, arrow, gravity
     * and padding, true for autoFocus, and null for accText, since that getString has no fallback.
     */
    public static TipParams fromBundle(Bundle bd, String tag) {
        TipParams params = new TipParams(tag);
        params.setTitle(bd.getString(KEY_TITLE, ""));
        boolean isEnableMovementMethod = bd.getBoolean(KEY_ENABLE_MOVEMENT_METHOD, false);
        // The flag picks the reader: getCharSequence keeps spans for styledMessage, while
        // getString fills the plain message.
        if (isEnableMovementMethod) {
            params.setStyledMessage(bd.getCharSequence("message", ""));
        } else {
            params.setMessage(bd.getString("message", ""));
        }
        params.setEnableMovementMethod(isEnableMovementMethod);
        params.setIcon(bd.getInt("icon"));
        params.setIconWidth(bd.getInt(KEY_ICON_WIDTH));
        params.setIconHeight(bd.getInt(KEY_ICON_HEIGHT));
        params.setAccText(bd.getString("accText"));
        params.setAnchor(bd.getInt(KEY_ANCHOR));
        params.setArrowDirection(bd.getInt(KEY_ARROW_DIRECTION));
        params.setAutoFocus(bd.getBoolean(KEY_AUTO_FOCUS, true));
        params.setLayoutGravity(bd.getInt(KEY_LAYOUT_GRAVITY));
        params.setGravityPadding(bd.getInt(KEY_GRAVITY_PADDING));
        // The whole Bundle becomes extras, so keys with no matching field stay reachable through
        // getExtras.
        params.setExtras(bd);
        return params;
    }

    /**
     * Only the tag, duration and Bundle are taken; the typed fields keep their declared defaults.
     */
    public TipParams(Builder builder) {
        this.tag = builder.tag;
        this.duration = builder.duration;
        this.extras = builder.params;
    }

    /**
     * Used by fromBundle; everything except the tag starts at its declared default.
     */
    public TipParams(String tag) {
        this.tag = tag;
    }

    public long getDuration() {
        return this.duration;
    }

    public void setDuration(long duration) {
        this.duration = duration;
    }

    public String getTitle() {
        return this.title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getMessage() {
        return this.message;
    }

    public CharSequence getStyledMessage() {
        return this.styledMessage;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getIcon() {
        return this.icon;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public int getAnchor() {
        return this.anchor;
    }

    public void setAnchor(int anchor) {
        this.anchor = anchor;
    }

    public String getTag() {
        return this.tag;
    }

    public int getLayoutGravity() {
        return this.layoutGravity;
    }

    public void setLayoutGravity(int layoutGravity) {
        this.layoutGravity = layoutGravity;
    }

    public void setExtras(Bundle extras) {
        this.extras = extras;
    }

    public Bundle getExtras() {
        return this.extras;
    }

    public void setIconWidth(int iconWidth) {
        this.iconWidth = iconWidth;
    }

    public int getIconWidth() {
        return this.iconWidth;
    }

    public void setIconHeight(int iconHeight) {
        this.iconHeight = iconHeight;
    }

    public int getIconHeight() {
        return this.iconHeight;
    }

    public void setStyledMessage(CharSequence styledMessage) {
        this.styledMessage = styledMessage;
    }

    public int getArrowDirection() {
        return this.arrowDirection;
    }

    public void setArrowDirection(int direction) {
        this.arrowDirection = direction;
    }

    public boolean isEnableMovementMethod() {
        return this.enableMovementMethod;
    }

    public void setEnableMovementMethod(boolean enableMovementMethod) {
        this.enableMovementMethod = enableMovementMethod;
    }

    public String getAccText() {
        return this.accText;
    }

    public void setAccText(String accText) {
        this.accText = accText;
    }

    public boolean isAutoFocus() {
        return this.autoFocus;
    }

    public void setAutoFocus(boolean autoFocus) {
        this.autoFocus = autoFocus;
    }

    public int getGravityPadding() {
        return this.gravityPadding;
    }

    public void setGravityPadding(int padding) {
        this.gravityPadding = padding;
    }
}
