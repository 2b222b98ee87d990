/*
 * Holds a named, tagged list of MediaItem entries along with a type, size, uri and path, and
 * reports facts about the first entry in that list. setItems and the eight-argument addItem keep
 * only entries whose full path exists on disk. The addItem that takes a MediaItem adds it without
 * any check. equals and hashCode are both built from name and tag only, so the item list plays no
 * part in equality.
 */
package lanmenex;

import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import us.zoom.contactscenter.common.FileContentUtils;

public class MediaGroup {

    /**
     * 该组的标题
     */
    public String name;

    public String tag;

    public int type;

    /**
     * 文件列表
     */
    public List<MediaItem> items = new ArrayList<>();

    public long size;



    /**
     * 图片/视频 uri
     */
    public Uri uri;

    /**
     * 图片/视频 path
     */
    public String path;



    /**
     * Stores the caller's list as items without the file-existence filtering that setItems
     * performs.
     */
    public MediaGroup(String tag, List<MediaItem> items) {
        this.tag = tag;
        // The label also names the group, as the directory list shows the name.
        this.name = tag;
        this.items = items;
    }

    /**
     * Leaves name and tag null and items as the empty list from its field initializer, so addItem
     * can be called right away.
     */
    public MediaGroup() {

    }

    public void setItems(List<MediaItem> items) {
        // A null argument leaves the current items list untouched.
        if (items == null) {
            return;
        }
        // The original size is captured once, so the loop runs once per original element even as
        // removals shrink the list.
        int size = items.size();
        // 移除无效项后后续元素前移，index只在保留时前进
        int index = 0;
        // Example: with [a, missing, b], step 0 keeps a and moves index to 1, step 1 removes
        // missing so b shifts to index 1, and step 2 checks b there and keeps it.
        for (int position = 0; position < size; position++) {
            MediaItem mediaItem = items.get(index);
            if (mediaItem != null && FileContentUtils.Companion.fileExists(mediaItem.getFullPath())) {
                index++;
            } else {
                // Removes from the caller's list in place; that same, now filtered, list then
                // becomes items.
                items.remove(index);
            }
        }
        this.items = items;
    }

    public void addItem(int id, String mimeType, String directory, String fileName, long fileSize, long dateTaken, boolean isVideo, long dateModified) {
        // The file is checked at directory + fileName, the same string getFullPath later returns;
        // if no file is there, nothing is added.
        if (FileContentUtils.Companion.fileExists(directory + fileName)) {
            items.add(new MediaItem(id, mimeType, directory, fileName, fileSize, dateTaken, isVideo, dateModified));
        }
    }

    /**
     * Adds the item as given, with no null or file-existence check.
     */
    public void addItem(MediaItem item) {
        items.add(item);
    }

    public List<MediaItem> getItems() {
        return items;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public List<String> getFullPaths(){
        // Paths come out in list order, and the capacity matches the item count.
        ArrayList<String> paths = new ArrayList<>(items.size());
        for (MediaItem file : items){
            paths.add(file.getFullPath());
        }
        return paths;
    }

    public String getFirstFullPath(){
        // Returns an empty string rather than null when the group has no items.
        return items.isEmpty() ? "" : items.get(0).getFullPath();
    }

    /**
     * 第一项的媒体类型：视频为5，图片为3，无数据为-1
     */
    public int getFirstMediaType(){
        return items.isEmpty() ? -1 : (items.get(0).isVideo() ? 5 : 3);
    }

    public String getName() {
        return name;
    }

    public String getTag() {
        return tag;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof MediaGroup)) {
            return false;
        }
        MediaGroup that = (MediaGroup) obj;
        // Each flag is true when the corresponding name is non-empty, despite its name.
        final boolean isNameIllegal = !TextUtils.isEmpty(name);
        final boolean isOtherNameIllegal = !TextUtils.isEmpty(that.name);
        // name 不能为空且相等才行
        if (isNameIllegal && isOtherNameIllegal) {
            if (!TextUtils.equals(name, that.name)) {
                return false;
            }
            // tag 相等决定平等
            return TextUtils.equals(tag, that.tag);
        }
        // Reached when either name is empty, so a group with an empty name equals only the same
        // object, caught earlier by the reference check.
        return false;
    }

    @Override
    public int hashCode() {
        // Equal groups share non-empty names and equal tags, so they get equal hashes here.
        // Example: with an empty name and tag "x", the result is "x".hashCode().
        if (TextUtils.isEmpty(name)) {
            return TextUtils.isEmpty(tag) ? 0 : tag.hashCode();
        }
        int result = name.hashCode();
        if (TextUtils.isEmpty(tag)) {
            return result;
        }
        // Combines the two hashes with the usual multiplier 31 when both name and tag are present.
        return 31 * result + tag.hashCode();
    }

    public long getFirstDateTaken(){
        // Returns 0 when the group has no items.
        return items.isEmpty() ? 0L : items.get(0).getDateTaken();
    }

    public Uri getFirstUri() {
        // Returns null for an empty group; otherwise the uri is derived from the first item's id
        // and video flag.
        return items.isEmpty() ? null : items.get(0).buildUri();
    }
}
