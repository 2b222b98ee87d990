/*
 * Declares two int constants: DO is 0 and IF is 10108.
 */
package elralin;

public interface ForTokens {
    int DO = 0;
    int IF = 10108;
}
