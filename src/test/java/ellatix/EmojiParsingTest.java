/*
 * Robolectric test of the emoji path from a picked emoji to styled text and to the recent list.
 * The SDK interface is initialised first, then CommonEmojiHelper's parse handler looks an emoji up
 * by its code. formatText wraps the emoji's output in a typeface span and a sized span, and
 * recording the code in the recent source must show in a fresh RecentEmojiSource and in the first
 * category.
 */
package ellatix;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.TextPaint;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import us.zoom.contactscenter.ZoomCCInterface;

@RunWith(RobolectricTestRunner.class)
public class EmojiParsingTest {

    @Test
    public void aPickedEmojiIsParsedSizedAndRemembered() {
        // Runs before getInstance, because the helper is fetched on the next line.
        ZoomCCInterface.INSTANCE.init(RuntimeEnvironment.getApplication(), "");
        CommonEmojiHelper helper = CommonEmojiHelper.getInstance();
        EmojiInfo joy = helper.getParseHandler().getEmoji("1f602");

        // As the chat input inserts a picked emoji: parsed at the field's text size.
        Spanned text = (Spanned) helper.formatText(16f, "a" + joy.getOutput() + "b", true);
        EmojiTypefaceSpan emoji = text.getSpans(0, text.length(), EmojiTypefaceSpan.class)[0];
        // With "a" before it and "b" after, the span must cover indexes 1 to 3, exactly the
        // emoji's output and neither neighbour.
        assertEquals(1, text.getSpanStart(emoji));
        assertEquals(3, text.getSpanEnd(emoji));
        TextPaint paint = new TextPaint();
        text.getSpans(1, 3, EmojiSpanHelper.SizedSpan.class)[0].updateDrawState(paint);
        // formatText was given a size of 16, and the sized span must set the paint to 20.
        assertEquals(20f, paint.getTextSize(), 0f);

        // The recent list is stored and read back by the next source.
        helper.getRecentSource().record("1f602", false);
        // A new RecentEmojiSource has no in-memory state from the helper, so finding the code here
        // shows the record was stored.
        assertEquals("1f602", new RecentEmojiSource().getRecent().get(0));
        // The first category must hold the emoji that was just recorded.
        assertTrue(helper.getParseHandler().getCategories().get(0).getEmojis().contains(joy));
    }
}
