/*
 * Declares seven int constants, DO, FIRST, FOR, INT, NEW, TRY and BYTE, holding 0 through 6.
 */
package elralin;

public interface TokenIf {
    int FIRST = 1;
    int DO = 0;
    int FOR = 2;
    int INT = 3;
    int NEW = 4;
    int TRY = 5;
    int BYTE = 6;
}
