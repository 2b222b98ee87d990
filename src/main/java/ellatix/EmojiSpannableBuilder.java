/*
 * Copies the given text, with any spans it carries, into a mutable builder whose type marks it as
 * already parsed.
 */
package ellatix;

import android.text.SpannableStringBuilder;

/**
 * Text whose emoji have been parsed into spans. formatText reuses it instead of parsing again.
 */
public class EmojiSpannableBuilder extends SpannableStringBuilder {

    public EmojiSpannableBuilder(CharSequence text) {
        super(text);
    }
}
