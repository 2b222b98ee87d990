/*
 * Wraps a Runnable so that any Throwable it throws, Errors included, is caught and dropped;
 * getRunnable lets IdleTask match the original task.
 */
package galdevel;

public class SafeRunnable implements Runnable {

    public Runnable runnable;

    public SafeRunnable(Runnable runnable) {
        super();
        this.runnable = runnable;
    }

    @Override
    public void run() {
        try {
            runnable.run();
        } catch (Throwable e) {
            // 忽略任务抛出的异常
        }
    }

    public Runnable getRunnable() {
        return runnable;
    }
}
