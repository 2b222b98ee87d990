/*
 * Declares four int constants, DO, FIRST, FOR and INT, holding 0 through 3.
 */
package elralin;

public interface ConstTokens {
    int FIRST = 1;
    int DO = 0;
    int INT = 3;
    int FOR = 2;
}
