/*
 * Base for list adapters that show one media group at a time and track a selection by key.
 * Subclasses read getCurrentItems for the shown group and call isSelected and toggleItem, which
 * both go through keyOf. The same item therefore maps to the same key for as long as the uri
 * setting stays unchanged.
 */
package us.zoom.contactscenter.photopicker;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import lanmenex.MediaGroup;
import lanmenex.MediaItem;
import us.zoom.contactscenter.util.FeatureFlags;

/**
 * Keeps the media groups, the group shown now and the selection, which is a list of keys: the
 * content uri when uris are enabled, the file path otherwise.
 */
public abstract class SelectionAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public List<MediaGroup> groups = new ArrayList<>();
    public int currentIndex = 0;
    public List<String> selectedKeys = new ArrayList<>();

    public static String keyOf(MediaItem item) {
        // Falls back to the path when the flag is off or the item has no uri. Keys saved under one
        // setting do not match items after the flag changes.
        return FeatureFlags.Companion.isUriEnabled() && item.getUri() != null ? item.getUri().toString() : item.getPath();
    }

    public boolean isSelected(MediaItem item) {
        return selectedKeys.contains(keyOf(item));
    }

    public void toggleItem(MediaItem item) {
        String key = keyOf(item);
        // remove returns false when the key is absent, so one call both unselects a selected item
        // and selects a new one. Through this method the list never holds a key twice.
        if (!selectedKeys.remove(key)) {
            selectedKeys.add(key);
        }
    }

    public int getSelectedCount() {
        return selectedKeys.size();
    }

    public List<String> getSelectedItems() {
        return selectedKeys;
    }

    /**
     * Throws IndexOutOfBoundsException when currentIndex lies outside groups, including when
     * groups is empty.
     */
    public List<MediaItem> getCurrentItems() {
        return groups.get(currentIndex).getItems();
    }

    /**
     * Only stores the index; the caller must refresh the list to show the new group.
     */
    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }
}
