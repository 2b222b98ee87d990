/*
 * Walks the emoji spans of a text and pairs each with a SizedSpan. Once its height is set, that
 * span overrides the text size for both measuring and drawing. One shared instance serves all
 * callers.
 */
package ellatix;

import android.text.Spannable;
import android.text.TextPaint;
import android.text.style.MetricAffectingSpan;

/**
 * Gives each parsed emoji a SizedSpan, so that formatText can draw the emoji at its own size.
 */
public class EmojiSpanHelper {
    public static final EmojiSpanHelper instance = new EmojiSpanHelper();

    public static EmojiSpanHelper getInstance() {
        return instance;
    }

    /**
     * Returns the text as an EmojiSpannableBuilder, with a SizedSpan over each EmojiTypefaceSpan
     * that has none yet. Null text gives null.
     */
    public EmojiSpannableBuilder applySpans(CharSequence text) {
        if (text == null) {
            return null;
        }
        // An EmojiSpannableBuilder is changed in place and returned. Any other text is copied into
        // a new builder, leaving the caller's text untouched.
        EmojiSpannableBuilder builder = text instanceof EmojiSpannableBuilder
                ? (EmojiSpannableBuilder) text : new EmojiSpannableBuilder(text);
        for (EmojiTypefaceSpan span : builder.getSpans(0, builder.length(), EmojiTypefaceSpan.class)) {
            int start = builder.getSpanStart(span);
            int end = builder.getSpanEnd(span);
            // A second pass over the same builder finds the SizedSpan already there and adds
            // nothing.
            if (builder.getSpans(start, end, SizedSpan.class).length == 0) {
                // The span is exclusive at both ends, so text typed next to the emoji does not
                // grow it.
                builder.setSpan(new SizedSpan(), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return builder;
    }

    /**
     * Sets the text size of an emoji, in pixels; 0 keeps the surrounding size.
     */
    public static class SizedSpan extends MetricAffectingSpan {
        public int width;
        public int height;

        public void setSize(int width, int height) {
            this.width = width;
            this.height = height;
        }

        @Override
        public void updateMeasureState(TextPaint paint) {
            // A new SizedSpan has height 0 and leaves the size alone until setSize gives it a
            // positive height.
            if (height > 0) {
                paint.setTextSize(height);
            }
        }

        @Override
        public void updateDrawState(TextPaint paint) {
            updateMeasureState(paint);
        }
    }
}
