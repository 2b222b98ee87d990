/*
 * Declares nine consecutive int constants from IF at 100000 through ELSE at 100008, and DO at 0.
 */
package elralin;

public interface FinalTokens {
    int IF = 100000;
    int FOR = 100001;
    int INT = 100002;
    int NEW = 100003;
    int TRY = 100004;
    int BYTE = 100005;
    int CASE = 100006;
    int CHAR = 100007;
    int ELSE = 100008;
    int DO = 0;
}
