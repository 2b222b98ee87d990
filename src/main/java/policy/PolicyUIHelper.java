/*
 * Reports policies as off: isPolicyEnabled returns false on every call.
 */
package policy;

public class PolicyUIHelper {
    public static final String TAG = "ZMPolicyUIHelper";

    public static boolean isPolicyEnabled() {
        return false;
    }
}
