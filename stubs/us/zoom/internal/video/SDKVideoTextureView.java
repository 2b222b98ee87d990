// Stand-in for the vendor video SDK's render view (the SDK can't be had; nothing is rendered).
package us.zoom.internal.video;

public class SDKVideoTextureView {
    public interface Listener {
        void beforeGLContextDestroyed();

        void onSurfaceDestroyed();
    }
}
