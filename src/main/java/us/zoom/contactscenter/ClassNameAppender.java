/*
 * Appends a class's fully qualified name and a suffix, returning the builder's whole text.
 */
package us.zoom.contactscenter;

public final class ClassNameAppender {
    public static String append(Class<?> clazz, StringBuilder builder, String suffix) {
        builder.append(clazz.getName());
        builder.append(suffix);
        return builder.toString();
    }
}
