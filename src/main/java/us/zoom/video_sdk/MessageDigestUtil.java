/*
 * Hashes bytes with a named MessageDigest algorithm and returns the digest as lowercase hex, two
 * characters per byte.
 */
package us.zoom.video_sdk;

import java.security.MessageDigest;

public class MessageDigestUtil {
    public static String toMd5Hex(byte[] buffer) {
        return toHexDigest(buffer, "MD5");
    }

    public static String toHexDigest(byte[] input, String algorithm) {
        int i;
        MessageDigest digest;
        try {
            digest = MessageDigest.getInstance(algorithm);
        } catch (Exception e) {
            e.printStackTrace();
            // An unknown algorithm returns an empty string instead of throwing.
            return "";
        }
        byte[] bytes = digest.digest(input);
        StringBuffer sb = new StringBuffer();
        for (byte b : bytes) {
            // Masking maps signed bytes to 0–255 (-1 becomes ff); values under 16 get a leading
            // zero, so 10 becomes 0a.
            i = b & 255;
            if (i < 16) {
                sb.append("0");
            }
            sb.append(Integer.toHexString(i));
        }
        return sb.toString();
    }
}
