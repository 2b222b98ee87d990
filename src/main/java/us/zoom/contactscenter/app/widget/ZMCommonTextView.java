/*
 * Rewrites text handed to setText when featureEnabled is true, using ZmStringUtils to find or
 * replace the ranges reported by findTaiwanFlags and replaceTaiwanFlag. Each constructor reads the
 * flag once from FeatureFlagRegistry through updateFeatureFlag, and every later setText call
 * consults that cached value. Null or empty text, and any text while the flag is off, reach the
 * superclass unchanged.
 */
package us.zoom.contactscenter.app.widget;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import ellatix.EmojiTextSpan;

import us.zoom.contactscenter.FeatureFlagRegistry;

import java.util.List;

import us.zoom.contactscenter.util.HighlightPos;
import us.zoom.contactscenter.util.ZmStringUtils;

public class ZMCommonTextView extends AppCompatTextView {
    public static final String TAG = "ZMCommonTextView";

    /**
     * Cached copy of FeatureFlagRegistry.isEnabled(); a later registry change takes effect only
     * after updateFeatureFlag runs again or the field is assigned.
     */
    public boolean featureEnabled = false;

    public ZMCommonTextView(Context context) {
        super(context);

        // Read the flag once at construction.
        updateFeatureFlag();
    }

    public ZMCommonTextView(Context context, AttributeSet attrs) {
        super(context, attrs);

        updateFeatureFlag();
    }

    public ZMCommonTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        updateFeatureFlag();
    }

    /**
     * Call this before setText when the registry value may have changed; text already shown is not
     * re-processed.
     */
    public void updateFeatureFlag() {
        featureEnabled = FeatureFlagRegistry.isEnabled();
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        ZmStringUtils.Companion stringUtil = ZmStringUtils.Companion;
        // Null or empty text skips all flag handling, so ZmStringUtils is never asked to scan it.
        if (stringUtil.isNullOrEmpty(text)) {
            super.setText(text, type);
            return;
        }

        if (featureEnabled) {
            // Spanned text keeps its original characters and only gets placeholder spans over each
            // range; plain text is replaced by replaceTaiwanFlag's output.
            if (text instanceof Spanned) {
                List<HighlightPos> numberSpanList = stringUtil.findTaiwanFlags(text);

                // A null or empty result leaves the spanned text exactly as given, spans included.
                if (numberSpanList != null && numberSpanList.size() != 0) {

                    // Cover each matched range with a placeholder glyph.
                    SpannableStringBuilder builder = new SpannableStringBuilder(text);
                    // setSpan never changes the characters, so every start and end still indexes
                    // the original text. A range outside the builder's length makes setSpan throw
                    // IndexOutOfBoundsException.
                    for (int i = numberSpanList.size() - 1; i >= 0; i--) {
                        HighlightPos span = numberSpanList.get(i);
                        int start = span.getStart();
                        int end = span.getEnd();
                        builder.setSpan(new EmojiTextSpan("☒"), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    }

                    super.setText(builder, type);
                } else {
                    super.setText(text, type);
                }

            } else {
                // Any spans are lost here because only the toString() form is passed to
                // replaceTaiwanFlag.
                super.setText(stringUtil.replaceTaiwanFlag(text.toString()), type);

            }
        }else {
            super.setText(text, type);
        }

    }
}
