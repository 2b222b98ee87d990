/*
 * Declares six int constants, DO, FIRST, FOR, INT, NEW and TRY, holding 0 through 5.
 */
package elralin;

public interface GotoTokens {
    int DO = 0;
    int FIRST = 1;
    int FOR = 2;
    int INT = 3;
    int NEW = 4;
    int TRY = 5;
}
