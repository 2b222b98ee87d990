/*
 * Keeps an ordered key list in memory: the constructor loads it from preferences, record reorders
 * it, getRecent filters it against the current categories, and save writes the whole list back as
 * JSON. Changes made by record are lost unless save runs.
 */
package us.zoom.contactscenter.emoji;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.List;

import ellatix.EmojiCategory;
import ellatix.EmojiInfo;
import ellatix.RecentSource;
import us.zoom.contactscenter.util.PreferenceUtil;

/**
 * Recently used emoji keys, newest first, stored as a JSON list under the subclass's storage key.
 * The stored list is read back when the source is created.
 */
public abstract class BaseRecentSource implements RecentSource {
    public List<String> recentKeys = new ArrayList<>();

    public BaseRecentSource() {
        // getStorageKey runs from this constructor, before a subclass's own fields are set, so its
        // result must not depend on them. Missing JSON, or JSON that parses to null, leaves the
        // list empty.
        String json = PreferenceUtil.getString(getStorageKey(), null);
        if (json != null) {
            List<String> stored = new Gson().fromJson(json, new TypeToken<List<String>>() {}.getType());
            if (stored != null) {
                recentKeys.addAll(stored);
            }
        }
    }

    public abstract String getStorageKey();

    public abstract boolean isExcluded(EmojiInfo info);

    public abstract List<EmojiCategory> getCategories();

    /**
     * Moves the key to the front of the list.
     */
    @Override
    public void record(String key, boolean customize) {
        // Removing the key first keeps each key once: recording y on [x, y, z] gives [y, x, z].
        recentKeys.remove(key);
        recentKeys.add(0, key);
    }

    /**
     * The recorded keys of emoji that the categories still hold and that are not excluded.
     */
    @Override
    public List<String> getRecent() {
        List<String> recent = new ArrayList<>();
        // The first category that holds a key decides it. An excluded emoji is skipped, and a key
        // found in no category is dropped, so [a, b, c] with b gone and c excluded yields [a]. The
        // stored list is left unchanged.
        for (String key : recentKeys) {
            for (EmojiCategory category : getCategories()) {
                EmojiInfo found = null;
                for (EmojiInfo info : category.getEmojis()) {
                    if (key.equals(info.getKey())) {
                        found = info;
                        break;
                    }
                }
                if (found != null) {
                    if (!isExcluded(found)) {
                        recent.add(key);
                    }
                    break;
                }
            }
        }
        return recent;
    }

    @Override
    public void save() {
        PreferenceUtil.putString(getStorageKey(), new Gson().toJson(recentKeys));
    }
}
