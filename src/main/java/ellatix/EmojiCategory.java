/*
 * Holds one emoji category: two name strings, an icon drawable id and the emojis filed under it,
 * which EmojiRepository.loadCategories fills and sorts by order.
 */
package ellatix;

import java.util.ArrayList;
import java.util.List;

/**
 * emoji大类model
 */
public class EmojiCategory {

    /**
     * 分类名称
     */
    public String categoryName;

    /**
     * 分类的label
     */
    public String categoryLabel;

    /**
     * 分类icon
     */
    public int iconRes;

    /**
     * 分类对应的表情
     */
    public List<EmojiInfo> emojis = new ArrayList<>();
    /**
     * Returns the live list, not a copy; loadCategories adds emojis to a category through it.
     */
    public List<EmojiInfo> getEmojis() {
        return emojis;
    }

    public void setIconRes(int iconRes) {
        this.iconRes = iconRes;
    }

    public void setCategoryName(String categoryName) {
        this.categoryName = categoryName;
    }

    public String getCategoryName() {
        return categoryName;
    }

    /**
     * Holds 0 when no drawable matched the built resource name, since Resources.getIdentifier
     * returns 0 in that case.
     */
    public int getIconRes() {
        return iconRes;
    }

    public void setCategoryLabel(String categoryLabel) {
        this.categoryLabel = categoryLabel;
    }

    public String getCategoryLabel() {
        return categoryLabel;
    }

    public String resourceKey;

    public void setResourceKey(String resourceKey) {
        this.resourceKey = resourceKey;
    }
    public String getResourceKey() {
        return resourceKey;
    }
}
