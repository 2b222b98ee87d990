/*
 * Returns UTF-8 either way: the StandardCharsets constant when ProtectedCharsets.utf8Enabled is
 * set, otherwise a lookup by name.
 */
package us.zoom.contactscenter.util;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class Encodings {

    public static Charset defaultCharset() {
        if (ProtectedCharsets.utf8Enabled) {
            return StandardCharsets.UTF_8;

        } else {
            return Charset.forName("UTF-8");
        }
    }
}
