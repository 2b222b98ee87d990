/*
 * Runs one background HandlerThread and posts tasks to its CallbackHandler once the looper is
 * ready. The handler stays null until onLooperPrepared runs on the new thread after startThread,
 * and until then post and postDelayed send tasks to the main thread through MainThreadExecutor.
 */
package galdevel;

import android.os.Handler;
import android.os.HandlerThread;

public class ExecutorThread extends HandlerThread {
    public static final String THREAD_NAME = "ZmExecutor";
    public static Handler handler;
    public static ExecutorThread thread = new ExecutorThread();

    public ExecutorThread() {
        super(THREAD_NAME);
    }

    /**
     * 你可以自行调用此方法触发线程启动。
     */
    public static void startThread() {
        // A Thread can start only once, so a second call throws IllegalThreadStateException.
        thread.start();
    }

    @Override
    public void onLooperPrepared() {
        super.onLooperPrepared();
        handler = new CallbackHandler(this.getLooper());
    }

    /**
     * 如果 handler 尚未初始化，任务会交给主线程执行。
     */
    public static void post(final Runnable runnable) {
        // Both routes wrap the task in SafeRunnable, so its exceptions are discarded.
        if (handler != null) {
            handler.post(new SafeRunnable(runnable));
        } else {
            MainThreadExecutor.post(runnable);
        }
    }

    public static void postDelayed(final long delay, final Runnable runnable) {
        if (handler != null) {
            handler.postDelayed(new SafeRunnable(runnable), delay);
        } else {
            MainThreadExecutor.postDelayed(delay, runnable);
        }
    }

    public static Handler getHandler() {
        return handler;
    }
}
