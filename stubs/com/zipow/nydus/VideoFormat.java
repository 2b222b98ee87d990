// Stand-in for the vendor video engine's frame format value type (the engine can't be had).
package com.zipow.nydus;

public class VideoFormat {
    public int width;
    public int height;
}
