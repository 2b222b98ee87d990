/*
 * Declares five int constants, DO, FIRST, FOR, INT and NEW, holding 0 through 4.
 */
package elralin;

public interface ThisTokens {
    int FIRST = 1;
    int DO = 0;
    int FOR = 2;
    int INT = 3;
    int NEW = 4;
}
