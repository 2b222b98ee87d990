/*
 * Defines fourteen int keyword constants numbered 0 through 13 with no gaps, one per name. The
 * first five values match the same-named constants in TokenCodes, and the rest do not.
 */
package calnera;

public interface AltTokenCodes {
  public static final int altDoCode = 0;
  public static final int altIfCode = 1;
  public static final int altForCode = 2;
  public static final int altIntCode = 3;
  public static final int altNewCode = 4;
  /**
   * The values differ from TokenCodes from here on: try is 5 here but 10 there, and each later
   * name stays offset the same way.
   */
  public static final int altTryCode = 5;
  public static final int altByteCode = 6;
  public static final int altCaseCode = 7;
  public static final int altCharCode = 8;
  public static final int altElseCode = 9;
  public static final int altGotoCode = 10;
  public static final int altLongCode = 11;
  public static final int altThisCode = 12;
  public static final int altVoidCode = 13;
}
