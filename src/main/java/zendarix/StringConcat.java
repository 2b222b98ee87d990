/*
 * Joins two strings with +, and a null operand becomes the text "null".
 */
package zendarix;

public final class StringConcat {
  public static String concat(final String a, final String b) {
    return a + b;
  }
}
