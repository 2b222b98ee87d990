// Stand-in for the vendor video SDK's collection helper (the SDK can't be had).
package us.zoom.video_sdk;

import java.util.Collection;

public class CollectionUtils {
    public static boolean isEmpty(Collection<?> collection) {
        return collection == null || collection.isEmpty();
    }
}
