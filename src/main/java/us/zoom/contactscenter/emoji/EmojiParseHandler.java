/*
 * After the base reload it swaps in a typeface built from the named family. It never blocks a key,
 * so every emoji the repository holds can be shown.
 */
package us.zoom.contactscenter.emoji;

import android.content.Context;
import android.graphics.Typeface;

import ellatix.EmojiRepository;

/**
 * The SDK's emoji repository: the data that EmojiRepository loads, drawn in the emoji font family,
 * which falls back to the system's own emoji font when the family is not installed.
 */
public class EmojiParseHandler extends EmojiRepository {
    public static final String EMOJI_FONT_NAME = "Noto Color Emoji Compat";

    @Override
    public void reload(Context context) {
        super.reload(context);
        // The typeface is set under the object's lock, after the data reload has finished.
        synchronized (this) {
            typeface = Typeface.create(EMOJI_FONT_NAME, Typeface.NORMAL);
        }
    }

    /**
     * No emoji is blocked.
     */
    @Override
    public boolean isBlocked(String key) {
        return false;
    }
}
