/*
 * Declares four int constants, DO, FIRST, FOR and INT, holding 0 through 3.
 */
package elralin;

public interface DoTokens {
    int DO = 0;
    int FOR = 2;
    int FIRST = 1;
    int INT = 3;
}
