/*
 * Appends "true" or "false" and a delimiter to the builder, returning all of its text.
 */
package us.zoom.contactscenter;

public final class BooleanCharAppender {
    public static String append(StringBuilder builder, boolean value, char delimiter) {
        builder.append(value);
        builder.append(delimiter);
        return builder.toString();
    }
}
