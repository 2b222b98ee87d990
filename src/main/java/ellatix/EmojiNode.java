/*
 * Index node for one leading char: it maps each indexed match text that starts with that char to
 * its emoji, and keeps the longest such text's length, which bounds how far parseEmojis looks
 * ahead.
 */
package ellatix;

import java.util.HashMap;
import java.util.Map;

/**
 * unicode码点解析节点
 */
public class EmojiNode {

    /**
     * 最大的码点长度
     */
    public int maxLength = 0;

    /**
     * key->codePoint unicode,比如 :-) 的unicode就是 3A 2D 29
     * value->EmojiInfo
     */
    public Map<String, EmojiInfo> children = new HashMap<>();
    public int getMaxLength() {
        return maxLength;
    }

    public Map<String, EmojiInfo> getChildren() {
        return children;
    }
}
