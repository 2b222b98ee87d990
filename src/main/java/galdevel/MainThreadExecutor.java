/*
 * Runs tasks on the main looper in three ways: posted through a shared CallbackHandler, run inline
 * when the caller is already on the main thread, or deferred until the main queue goes idle. Idle
 * tasks are IdleTask wrappers registered with the main MessageQueue and also kept in idleTasks, a
 * list guarded by its own monitor, so they can later be found by their original Runnable and
 * removed.
 */
package galdevel;

import android.os.Looper;
import android.os.MessageQueue;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public final class MainThreadExecutor implements Executor {
    public static final CallbackHandler handler = new CallbackHandler(
            Looper.getMainLooper());
    public static final List<IdleTask> idleTasks = new ArrayList<>();

    /**
     * 传入runnable以内部的形式runOnMainThread 内部任何未捕捉的异常不会导致崩溃
     */
    public static void runOnMain(final Runnable runnable) {
        // On the main thread the task finishes before this method returns; from any other thread
        // it is only queued.
        final Runnable safeRunnable = new SafeRunnable(runnable);
        if (Looper.myLooper() == Looper.getMainLooper()) {
            safeRunnable.run();
        } else {
            handler.post(safeRunnable);
        }
    }

    public static void postIdle(final Runnable runnable) {
        final IdleTask idleTask = new IdleTask(runnable);
        Looper.getMainLooper().getQueue().addIdleHandler(idleTask);
        synchronized (idleTasks) {
            idleTasks.add(idleTask);
        }
    }

    /**
     * 
     * 最简单的post方法。任务中未捕捉的异常会被忽略。
     * 
     * @param runnable the runnable will execute on main thread.
     * @see android.os.Handler
     * @see android.os.Looper
     */
    public static void post(final Runnable runnable) {
        handler.post(new SafeRunnable(runnable));
    }

    /**
     * 同Handler的方法语义一样
     * 
     * @see android.os.Handler
     */
    public static void removeCallbacks(final Runnable runnable) {
        // Handler matches by identity, so this removes commands posted by execute but not the
        // SafeRunnable wrappers that post and postDelayed create.
        handler.removeCallbacks(runnable);
    }

    public static void removeIdleHandler(final Runnable runnable) {
        cancelIdleOnMain(runnable);
    }

    @Override
    public void execute(Runnable command) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            // Unlike runOnMain, the command is not wrapped, so an exception it throws is not
            // caught here.
            command.run();
        } else {
            handler.post(command);
        }

    }

    public static void postDelayed(final long delay, final Runnable runnable) {
        handler.postDelayed(new SafeRunnable(runnable), delay);
    }

    /**
     * 取消由 {@link MainThreadExecutor#postIdle(Runnable)} 添加的任务。
     * 可以在任意线程完成。
     */
    public static void cancelIdleOnMain(final Runnable runnable) {
        synchronized (idleTasks) {
            // The loop breaks right after the list is changed, so the iterator never advances over
            // a modified list.
            for (IdleTask idleTask : idleTasks) {
                if (idleTask.equals(runnable)) {
                    Looper.getMainLooper().getQueue().removeIdleHandler(idleTask);
                    idleTasks.remove(idleTask);
                    break;
                }
            }
        }
    }

    /**
     * 取消由 {@link MainThreadExecutor#postIdle(Runnable)} 添加的任务，
     * 从当前线程的消息队列中移除。
     */
    public static void cancelIdle(final Runnable runnable) {
        synchronized (idleTasks) {
            for (IdleTask idleTask : idleTasks) {
                if (idleTask.equals(runnable)) {
                    // Call this from the main thread: postIdle registers on the main queue, and
                    // this removes from the caller's own queue.
                    Looper.myQueue().removeIdleHandler(idleTask);
                    idleTasks.remove(idleTask);
                    break;
                }
            }
        }
    }

    /**
     * Returns the live list, not a copy; readers should lock on it as the methods here do.
     */
    public static List getIdleTasks() {
        return idleTasks;
    }

    public static class IdleTask implements MessageQueue.IdleHandler, Runnable {

        public SafeRunnable task;

        public IdleTask(Runnable task) {
            super();
            this.task = new SafeRunnable(task);
        }

        @Override
        public boolean equals(Object object) {
            // Matches the wrapper itself, its SafeRunnable, or the Runnable passed to postIdle,
            // which lets the cancel methods take the caller's original Runnable.
            return this == object || task == object || task.getRunnable() == object;
        }

        @Override
        public boolean queueIdle() {
            task.run();
            synchronized (MainThreadExecutor.idleTasks) {
                MainThreadExecutor.getIdleTasks().remove(this);
            }
            // Returning false makes MessageQueue drop this handler, so each idle task runs once.
            return false;
        }

        @Override
        public void run() {
            // Used as a Runnable, this registers the task on the current thread's queue without
            // adding it to idleTasks.
            Looper.myQueue().addIdleHandler(this);
        }
    }
}
