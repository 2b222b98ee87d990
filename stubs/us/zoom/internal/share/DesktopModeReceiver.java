// Stand-in for the vendor video SDK's desktop-mode broadcast receiver (the SDK can't be had).
package us.zoom.internal.share;

public class DesktopModeReceiver {
    public interface DesktopModeListener {
        void onDesktopModeChange(boolean desktopMode);
    }
}
