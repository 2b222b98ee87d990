/*
 * Returns a new StringBuilder holding the given string; a null argument appends the text "null".
 */
package zendarix;

public final class StringBuilderFactory {
  public static StringBuilder create(final String a) {
    return new StringBuilder().append(a);
  }
}
