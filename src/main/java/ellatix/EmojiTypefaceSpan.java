/*
 * Typeface span that swaps in the emoji typeface held by the shared helper's parse handler for
 * both measuring and drawing, so widths and glyphs use the same font.
 */
package ellatix;

import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextPaint;
import android.text.style.TypefaceSpan;

import us.zoom.contactscenter.emoji.EmojiParseHandler;

/**
 * {@link TypefaceSpan}的扩展类
 */
public class EmojiTypefaceSpan extends TypefaceSpan {

    /**
     * Rebuilds the span from a Parcel through TypefaceSpan's Parcel constructor.
     */
    public static final Parcelable.Creator<EmojiTypefaceSpan> CREATOR = new Parcelable.Creator<EmojiTypefaceSpan>() {
        public EmojiTypefaceSpan createFromParcel(Parcel source) {
            return new EmojiTypefaceSpan(source);
        }

        public EmojiTypefaceSpan[] newArray(int size) {
            return new EmojiTypefaceSpan[size];
        }
    };

    public EmojiTypefaceSpan() {
        super("CommonEomji");
    }

    public EmojiTypefaceSpan(Parcel src) {
        super(src);
    }

    /**
     * 设置typeface
     */
    public static void applyTypeface(Paint paint) {
        // Calling getInstance here creates and loads the shared helper on first use.
        CommonEmojiHelper helper = CommonEmojiHelper.getInstance();
        EmojiParseHandler handler = helper.getParseHandler();
        Typeface tf = handler.getTypeface();
        // With no typeface loaded the paint is left unchanged; otherwise alpha is forced to fully
        // opaque.
        if (tf != null) {
            paint.setAlpha(255);
            paint.setTypeface(tf);
        }
    }

    /**
     * Not calling super means the family name passed to the constructor is not applied here.
     */
    @Override
    public void updateDrawState(TextPaint ds) {
        applyTypeface(ds);
    }

    @Override
    public void updateMeasureState(TextPaint paint) {
        applyTypeface(paint);
    }
}
