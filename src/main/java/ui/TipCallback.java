/*
 * Two callbacks, one for each direction; the foreground one also gets the activity now showing.
 */
package ui;

import android.app.Activity;

/**
 * Told when the app's UI has settled in the background or in the foreground.
 */
public interface TipCallback {
    void onUIMoveToBackground();

    void onUIMoveToForegroundInStable(Activity activity);
}
