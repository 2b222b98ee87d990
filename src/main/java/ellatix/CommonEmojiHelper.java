/*
 * Lazily builds one shared helper that loads emoji data through its parse handler and turns text
 * into spannables carrying emoji spans. getInstance creates the helper and runs init, which
 * reloads the handler from the application and then calls save on the recent source. parseEmojis
 * scans text against the handler's character index, marks each longest match with an
 * EmojiTypefaceSpan and passes the result to EmojiSpanHelper. formatText reuses or parses such a
 * result and resizes its sized spans to match the text size.
 */
package ellatix;

import android.text.Spannable;
import android.text.TextUtils;

import java.util.Map;

import us.zoom.contactscenter.ZoomCCInterface;
import us.zoom.contactscenter.emoji.EmojiParseHandler;

public class CommonEmojiHelper {
    public static final String TAG = "CommonEmojiHelper";
    /**
     * 实例
     */
    public static CommonEmojiHelper instance;

    public final EmojiParseHandler parseHandler = new EmojiParseHandler();

    public final RecentSource recentSource = new RecentEmojiSource();

    public final void init() {
        parseHandler.reload(ZoomCCInterface.INSTANCE.getApplication());
        recentSource.save();
    }

    /**
     * Synchronized, so the first caller blocks until init finishes. instance is assigned before
     * init runs, so a same-thread call made during init gets this object back instead of building
     * a second one.
     */
    public synchronized static CommonEmojiHelper getInstance() {
        if (instance == null) {
            instance = new CommonEmojiHelper();
            instance.init();
        }
        return instance;
    }

    /**
     * 格式化字符串并解析成表情
     */
    public CharSequence formatText(float textSize, CharSequence text, boolean forceParse) {
        if (TextUtils.isEmpty(text)) {
            return null;
        }
        // Emoji spans are drawn 25% larger than the text and truncated to int, e.g. textSize 16f
        // gives 20.
        int size = (int) (textSize * 1.25f);
        EmojiSpannableBuilder result = null;
        // Unless forced, text that is already an EmojiSpannableBuilder is reused as is and its
        // spans are resized in place, so the caller's own object is changed.
        if (!forceParse && isSpannable(text)) {
            result = (EmojiSpannableBuilder) text;
        } else {
            result = parseEmojis(text);
        }
        if (result == null) {
            return null;
        }
        int len = result.length();
        EmojiSpanHelper.SizedSpan[] spans = result.getSpans(0, len, EmojiSpanHelper.SizedSpan.class);
        if (spans != null) {
            for (EmojiSpanHelper.SizedSpan span : spans) {
                span.setSize(size, size);
            }
        }
        return result;
    }

    /**
     * 把文本内容转换为emoji Spannable
     */
    public EmojiSpannableBuilder parseEmojis(CharSequence text) {
        // Null or empty text, or no typeface loaded yet, skips the char-index scan and only passes
        // the text to applySpans.
        if (text == null || text.length() == 0 || parseHandler.getTypeface() == null) {

            return EmojiSpanHelper.getInstance().applySpans(text);
        }
        EmojiSpannableBuilder builder = new EmojiSpannableBuilder(text);
        int len = text.length();

        // 清除已经设置的EmojiTypefaceSpan
        EmojiTypefaceSpan[] oldSpan = builder.getSpans(0, len, EmojiTypefaceSpan.class);
        if (oldSpan != null) {
            for (EmojiTypefaceSpan span : oldSpan) {
                builder.removeSpan(span);
            }
        }
        //获取hash map适配表
        Map<Character, EmojiNode> map = parseHandler.getCharIndex();
        for (int i = 0; i < text.length(); i++) {
            EmojiNode node = map.get(text.charAt(i));
            if (node == null) {
                continue;
            }
            // 码点最大长度
            int maxLen = node.getMaxLength();
            maxLen = Math.min(maxLen, text.length() - i);
            // Tries the longest candidate first, down to one char, so the longest indexed match
            // starting at i wins. After a hit, i jumps so that the loop's i++ lands just after the
            // match, e.g. a 2-char match at 3 sets i to 4, then 5.
            for (int j = maxLen; j > 0; j--) {
                String key = text.subSequence(i, i + j).toString();
                EmojiInfo obj = node.getChildren().get(key);
                if (obj != null) {
                    builder.setSpan(new EmojiTypefaceSpan(), i, i + j, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // 向后移动charSequence长度，并自增
                    i += j - 1;
                    break;
                }
            }
        }
        return EmojiSpanHelper.getInstance().applySpans(builder);
    }

    public boolean isSpannable(CharSequence text) {
        return (text instanceof EmojiSpannableBuilder);
    }


    public EmojiParseHandler getParseHandler() {
        return parseHandler;
    }

    public RecentSource getRecentSource() {
        return recentSource;
    }
}
