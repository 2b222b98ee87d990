// Stand-in for the vendor video SDK's native out-parameter holder (the SDK can't be had).
package us.zoom.internal;

public class JNIOutPut {
}
