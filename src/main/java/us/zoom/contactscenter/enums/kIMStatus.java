/*
 * Integer codes for the IM connection state: none, connecting, connected, disconnected.
 */
package us.zoom.contactscenter.enums;

public interface kIMStatus {
    int kIMStatusNone = 0;
    int kIMStatusConnecting = 1;
    int kIMStatusConnected = 2;
    int kIMStatusDisconnected = 3;
}
