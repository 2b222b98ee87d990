/*
 * Integer codes for the contact-center session modes: chat, video, ZVA, scheduled callback.
 */
package us.zoom.contactscenter.enums;

public interface kCCMode {
    int kCCModeChat = 1;
    int kCCModeVideo = 2;
    int kCCModeZVA = 3;
    int kCCModeScheduledCallback = 4;
}
