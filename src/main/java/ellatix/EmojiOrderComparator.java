/*
 * Orders emojis by ascending order value, computed as left minus right.
 */
package ellatix;

import java.util.Comparator;

/**
 * （同类表情）排序比较器
 */
public class EmojiOrderComparator implements Comparator<EmojiInfo> {
    @Override
    public int compare(EmojiInfo left, EmojiInfo right) {
        return (left.getOrder() - right.getOrder());
    }
}
