/*
 * Recent-emoji source that writes the inherited recentKeys list as JSON to preferences on each
 * record call, and reads categories from the shared helper's parse handler.
 */
package ellatix;

import com.google.gson.Gson;

import java.util.List;

import us.zoom.contactscenter.emoji.BaseRecentSource;
import us.zoom.contactscenter.util.PreferenceUtil;

/**
 * 最近使用emoji
 */
public class RecentEmojiSource extends BaseRecentSource {

    @Override
    public void record(String key, boolean customize) {
        super.record(key, customize);
        Gson gson = new Gson();
        // Writes the whole list, not just the new key, under the FREQUENTLY_USED_EMOJI preference
        // key.
        PreferenceUtil.putString(getStorageKey(), gson.toJson(recentKeys));
    }

    @Override
    public boolean isExcluded(EmojiInfo key) {
        return false;
    }

    @Override
    public String getStorageKey() {
        return "FREQUENTLY_USED_EMOJI";
    }

    @Override
    public List<EmojiCategory> getCategories() {
        return CommonEmojiHelper.getInstance().getParseHandler().getCategories();
    }
}
