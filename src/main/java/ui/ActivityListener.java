/*
 * Receives the foreground, background and stable-foreground events sent by
 * ActivityLifecycleManager.
 */
package ui;

import android.app.Activity;

public interface ActivityListener {
    void onActivityBack(Activity activity);

    void onActivityForeground(Activity activity);

    void onMoveToBackground(Activity activity);

    void onMoveToFront(Activity activity);

    void onMoveToFrontInStable(Activity activity);

    void clear();
}
