/*
 * Declares three int constants, DO, FIRST and FOR, holding 0 through 2.
 */
package elralin;

public interface NewTokens {
    int DO = 0;
    int FIRST = 1;
    int FOR = 2;
}
