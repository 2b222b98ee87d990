/*
 * A Handler that runs a message's attached callback directly and returns, so posted Runnables skip
 * handleMessage, while messages without a callback take the normal dispatch.
 */
package galdevel;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class CallbackHandler extends Handler {

	public static String HANDLER_NAME = "ZmHandler";
    public static final long TIMEOUT_MS = 30;

	public CallbackHandler(Looper looper) {
		super(looper);
	}

	@Override
	public void dispatchMessage(Message msg) {
        if (msg.getCallback() != null) {
            System.currentTimeMillis();
            msg.getCallback().run();
            return;
        }
        super.dispatchMessage(msg);
	}
}
