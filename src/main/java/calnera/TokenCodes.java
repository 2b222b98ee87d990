/*
 * Defines sixteen int keyword constants whose values have gaps: 0 to 4, then 10 to 16, 18, and 28
 * to 30. Code that uses them as array indexes must size for the largest value, not the count.
 */
package calnera;

public interface TokenCodes {
  public static final int doCode = 0;
  public static final int ifCode = 1;
  public static final int forCode = 2;
  public static final int intCode = 3;
  public static final int newCode = 4;
  /**
   * The numbering jumps here, skipping 5 to 9, so these values no longer match the same-named
   * constants in AltTokenCodes.
   */
  public static final int tryCode = 10;
  public static final int byteCode = 11;
  public static final int caseCode = 12;
  public static final int charCode = 13;
  public static final int elseCode = 14;
  public static final int gotoCode = 15;
  public static final int longCode = 16;
  public static final int thisCode = 18;
  public static final int voidCode = 28;
  public static final int breakCode = 29;
  public static final int catchCode = 30;
}
