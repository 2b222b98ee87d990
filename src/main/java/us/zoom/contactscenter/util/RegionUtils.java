package us.zoom.contactscenter.util;

import java.util.Arrays;
import java.util.List;
import java.util.TimeZone;

/**
 * Whether the device is set up for mainland China, told by its time zone.
 */
public class RegionUtils {
    private static final List<String> MAINLAND_ZONES = Arrays.asList(
            "Asia/Shanghai", "Asia/Chongqing", "Asia/Chungking", "Asia/Harbin", "Asia/Urumqi", "PRC");

    public static boolean isMainlandChina() {
        return MAINLAND_ZONES.contains(TimeZone.getDefault().getID());
    }
}
