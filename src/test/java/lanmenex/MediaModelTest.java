/*
 * Robolectric test of the photo picker's MediaItem and MediaGroup. item() splits a path into
 * folder and file name, builds an item with the same modified value in both time positions, then
 * sets bucketId and path by hand. Sorting must put newer items first, and a group must keep the
 * name it is given.
 */
package lanmenex;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MediaModelTest {

    private static MediaItem item(int id, String path, long modified, boolean video) {
        // lastIndexOf returns −1 when there is no slash, so the whole path then becomes the file
        // name.
        String fileName = path.substring(path.lastIndexOf('/') + 1);
        // As the photo picker's loader builds an item from a media store row.
        MediaItem item = new MediaItem(id, video ? "video/mp4" : "image/jpeg",
                path.substring(0, path.length() - fileName.length()), fileName, 10, modified, video, modified);
        item.bucketId = "/sdcard/DCIM";
        item.path = path;
        return item;
    }

    @Test
    public void pickerItemsSortNewestFirstAndTheAllGroupIsNamed() {
        List<MediaItem> items = new ArrayList<>(List.of(
                item(1, "/sdcard/DCIM/a.jpg", 100, false),
                item(7, "/sdcard/DCIM/b.mp4", 300, true),
                item(3, "/sdcard/DCIM/c.jpg", 300, false)));
        Collections.sort(items);
        // Item 1 at time 100 comes last. Items 7 and 3 tie at 300 and keep their input order,
        // since Collections.sort is stable.
        assertEquals(List.of(7, 3, 1), List.of(items.get(0).getId(), items.get(1).getId(), items.get(2).getId()));
        // getFullPath must return the path that item() set by hand.
        assertEquals("/sdcard/DCIM/b.mp4", items.get(0).getFullPath());
        // Item 7 is a video, so its uri is built under the external video collection with its id
        // appended.
        assertEquals("content://media/external/video/media/7", items.get(0).buildUri().toString());

        MediaGroup all = new MediaGroup("All Images", items);
        assertEquals("All Images", all.getName());
        // The group is built from the list as sorted, whose first item is the video 7.
        assertEquals(5, all.getFirstMediaType());
    }
}
