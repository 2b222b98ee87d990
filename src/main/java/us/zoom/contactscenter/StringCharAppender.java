/*
 * Appends value (null becomes "null") and a delimiter, returning the builder's full accumulated
 * text.
 */
package us.zoom.contactscenter;

public final class StringCharAppender {
    public static String append(StringBuilder builder, String value, char delimiter) {
        builder.append(value);
        builder.append(delimiter);
        return builder.toString();
    }
}
