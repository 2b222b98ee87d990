/*
 * Assigns seventeen keyword-named int constants the distinct values 0 through 16, with no value
 * used twice and none skipped.
 */
package elralin;

public interface TokenKinds {
    int BREAK = 14;
    int BYTE = 6;
    int CASE = 7;
    int CATCH = 15;
    int CHAR = 8;
    int CLASS = 16;
    int DO = 0;
    int ELSE = 9;
    int FOR = 2;
    int GOTO = 10;
    int IF = 1;
    int INT = 3;
    int LONG = 11;
    int NEW = 4;
    int THIS = 12;
    int TRY = 5;
    int VOID = 13;
}
