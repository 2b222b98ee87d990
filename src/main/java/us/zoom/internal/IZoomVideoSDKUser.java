/*
 * Exposes per-user queries and controls of the video SDK as static methods over a native handle,
 * hdl. Each public method passes its handle and arguments unchanged to a private native
 * counterpart and returns that result as is. The Java side does no checking of its own, so callers
 * must supply a valid hdl.
 */
package us.zoom.internal;

import java.util.List;

/**
 * The class holds no state, because every member is static.
 */
public class IZoomVideoSDKUser {
   private static native String getUserNameImpl(final long hdl);
   private static native String getUserIDImpl(final long hdl);
   private static native String getCustomIdentityImpl(final long hdl);
   /**
    * The video pipe, the share pipe and the camera control helper all come back as raw long values
    * rather than as objects.
    */
   private static native long getVideoPipeImpl(final long hdl);
   private static native long getSharePipeImpl(final long hdl);
   private static native boolean isHostImpl(final long hdl);
   private static native boolean isManagerImpl(final long hdl);
   private static native boolean hasIndividualRecordingConsentImpl(final long hdl);
   /**
    * These four methods return a JNIOutPut object produced on the native side rather than a single
    * primitive.
    */
   private static native JNIOutPut getVideoStatisticInfoImpl(final long hdl);
   private static native JNIOutPut getVideoStatusImpl(final long hdl);
   private static native JNIOutPut getAudioStatusImpl(final long hdl);
   private static native JNIOutPut getShareStatisticInfoImpl(final long hdl);
   /**
    * Share status comes back as a bare int, unlike video and audio status.
    */
   private static native int getShareStatusImpl(final long hdl);
   private static native boolean setUserVolumeImpl(final long hdl, float volume, boolean isShareAudio);
   /**
    * The volume is delivered through the passed JNIOutPut, which leaves the boolean return free
    * for the call's outcome.
    */
   private static native boolean getUserVolumeImpl(final long hdl, final JNIOutPut volume, boolean isShareAudio);
   /**
    * The same isShareAudio flag is passed unchanged through all three volume calls.
    */
   private static native boolean canSetUserVolumeImpl(final long hdl, boolean isShareAudio);
   private static native long getRemoteCameraControlHelperImpl(final long hdl);
   /**
    * This is the only call that returns a Java collection, and its elements are longs produced on
    * the native side.
    */
   private static native List<Long> getMultiCameraStreamListImpl(final long hdl);
   private static native String getUserReferenceImpl(final long hdl);
   private static native int transferFileImpl(final long hdl, final String filePath);

   public static String getUserName(long hdl) {
      return getUserNameImpl(hdl);
   }

   public static String getUserID(long hdl) {
      return getUserIDImpl(hdl);
   }

   public static String getCustomIdentity(long hdl) {
      return getCustomIdentityImpl(hdl);
   }

   public static long getVideoPipe(long hdl) {
      return getVideoPipeImpl(hdl);
   }

   public static long getSharePipe(long hdl) {
      return getSharePipeImpl(hdl);
   }

   public static boolean isHost(long hdl) {
      return isHostImpl(hdl);
   }

   public static boolean isManager(long hdl) {
      return isManagerImpl(hdl);
   }

   public static boolean hasIndividualRecordingConsent(long hdl) {
      return hasIndividualRecordingConsentImpl(hdl);
   }

   public static JNIOutPut getVideoStatisticInfo(long hdl) {
      return getVideoStatisticInfoImpl(hdl);
   }

   public static JNIOutPut getVideoStatus(long hdl) {
      return getVideoStatusImpl(hdl);
   }

   public static JNIOutPut getAudioStatus(long hdl) {
      return getAudioStatusImpl(hdl);
   }

   public static JNIOutPut getShareStatisticInfo(long hdl) {
      return getShareStatisticInfoImpl(hdl);
   }

   public static int getShareStatus(long hdl) {
      return getShareStatusImpl(hdl);
   }

   public static boolean setUserVolume(long hdl, float volume, boolean isShareAudio) {
      return setUserVolumeImpl(hdl, volume, isShareAudio);
   }

   /**
    * The caller allocates the JNIOutPut and must read the volume from it after the call.
    */
   public static boolean getUserVolume(long hdl, JNIOutPut outPut, boolean isShareAudio) {
      return getUserVolumeImpl(hdl, outPut, isShareAudio);
   }

   public static boolean canSetUserVolume(long hdl, boolean isShareAudio) {
      return canSetUserVolumeImpl(hdl, isShareAudio);
   }

   public static long getRemoteCameraControlHelper(long hdl) {
      return getRemoteCameraControlHelperImpl(hdl);
   }

   public static List<Long> getMultiCameraStreamList(long hdl) {
      return getMultiCameraStreamListImpl(hdl);
   }

   public static String getUserReference(long hdl) {
      return getUserReferenceImpl(hdl);
   }

   /**
    * The native int result of the transfer is returned unchanged.
    */
   public static int transferFile(long hdl, final String filePath) {
      return transferFileImpl(hdl, filePath);
   }
}
