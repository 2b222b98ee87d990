// Stand-in for the vendor video engine's camera capture callback (the engine can't be had).
package com.zipow.nydus.camera;

import android.media.Image;

import com.zipow.nydus.VideoFormat;

public interface CaptureListener {
    void onFrameCaptured(byte[] data, VideoFormat format);

    boolean onImageFrameCapture(VideoFormat format, int width, int height, Image image);
}
