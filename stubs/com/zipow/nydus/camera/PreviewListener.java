// Stand-in for the vendor video engine's camera preview callback (the engine can't be had).
package com.zipow.nydus.camera;

public interface PreviewListener {
    void onPreviewSuccessed(int width, int height);
}
