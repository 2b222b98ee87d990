/*
 * Declares two int constants: DO is 0 and FIRST is 1.
 */
package elralin;

public interface FloatTokens {
    int DO = 0;
    int FIRST = 1;

}
