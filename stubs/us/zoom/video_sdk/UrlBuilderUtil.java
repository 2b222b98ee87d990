// Stand-in for the vendor video SDK's URL builder (the SDK can't be had).
package us.zoom.video_sdk;

public class UrlBuilderUtil {
    public static StringBuilder createBuilder(String start) {
        return new StringBuilder(start);
    }
}
