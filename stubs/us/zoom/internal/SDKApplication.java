// Stand-in for the vendor video SDK's application holder (the SDK can't be had): it keeps the
// application context the SDK was initialized with.
package us.zoom.internal;

import android.content.Context;

public class SDKApplication {
    private static SDKApplication instance;
    private final Context context;

    private SDKApplication(Context context) {
        this.context = context;
    }

    public static synchronized void initializeForSDK(Context context) {
        instance = new SDKApplication(context == null ? null : context.getApplicationContext());
    }

    public static synchronized SDKApplication getInstance() {
        return instance;
    }

    public Context getApplicationContext() {
        return context;
    }

    /**
     * The engine's message loop runs nowhere here, so there is nothing to stop.
     */
    public void stopMessageLoop() {
    }
}
