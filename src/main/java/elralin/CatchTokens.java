/*
 * Declares four int constants, DO, FIRST, FOR and INT, holding 0 through 3.
 */
package elralin;

public interface CatchTokens {
    int DO = 0;
    int FIRST = 1;
    int FOR = 2;
    int INT = 3;
}
