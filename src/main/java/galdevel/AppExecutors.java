/*
 * Builds two process-wide thread pools when the class loads: an IO pool that queues work behind
 * POOL_SIZE threads, and a computation pool that hands each task straight to a thread. Both pools
 * name threads from their factory's counter and install a handler that discards uncaught
 * exceptions. Tasks a pool rejects go to ExecutorThread, which falls back to the main thread until
 * its looper is ready.
 */
package galdevel;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.SynchronousQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class AppExecutors {
    public static final String THREAD_PREFIX = "ZmExecutors-";
    public static final String IO_THREAD_PREFIX = THREAD_PREFIX + "IO-";
    public static final String SCHEDULER_NAME = "ZmSchedulers";
    public static final String COMPUTATION_THREAD_PREFIX = THREAD_PREFIX + "COMPUTATION-";

    public static final int CPU_COUNT = Runtime.getRuntime().availableProcessors();
    /**
     * Twice the processor count, so 4 processors give 8 IO threads.
     */
    public static final int POOL_SIZE = CPU_COUNT * 2;
    public static final int MAX_THREADS = Integer.MAX_VALUE;  // 不限制最大线程数
    public static final long KEEP_ALIVE_SECONDS = 10L;

    // 无界队列（不会拒绝）
    public static final BlockingQueue<Runnable> ioQueue = new LinkedBlockingQueue<>();
    // 直接移交队列（不缓存）
    public static final BlockingQueue<Runnable> computeQueue = new SynchronousQueue<>();

    /**
     * Both factories install this on every pool thread, so a task passed to execute that throws
     * ends its worker silently; submit instead stores the exception in the Future.
     */
    public static final Thread.UncaughtExceptionHandler UNCAUGHT_HANDLER = (t, e) -> {
        // 忽略未捕获的异常
    };

    // IO 线程工厂
    public static final ThreadFactory IO_THREAD_FACTORY = new ThreadFactory() {
        public AtomicInteger counter = new AtomicInteger(1);
        @Override
        public Thread newThread(Runnable r) {
            // The counter starts at 1 and belongs to this factory alone, so IO threads are
            // numbered 1, 2, 3 in creation order.
            Thread thread = new Thread(r, IO_THREAD_PREFIX + counter.getAndIncrement());
            thread.setUncaughtExceptionHandler(getUncaughtHandler());
            return thread;
        }
    };

    // 计算线程工厂
    public static final ThreadFactory COMPUTATION_THREAD_FACTORY = new ThreadFactory() {
        public AtomicInteger counter = new AtomicInteger(1);
        @Override
        public Thread newThread(Runnable r) {
            Thread thread = new Thread(r, COMPUTATION_THREAD_PREFIX + counter.getAndIncrement());
            thread.setUncaughtExceptionHandler(getUncaughtHandler());
            return thread;
        }
    };

    /**
     * Rejected tasks are posted to the ExecutorThread looper, or to the main thread while that
     * looper is not ready, so they still run instead of being dropped.
     */
    public static final RejectedExecutionHandler REJECTED_HANDLER = (r, executor) -> {
        // 被拒绝的任务交给 ExecutorThread 执行
        ExecutorThread.post(r);
    };

    // IO 线程池
    public static final ThreadPoolExecutor ioExecutor;
    // 计算线程池
    public static final ThreadPoolExecutor computationExecutor;

    static {
        // ThreadPoolExecutor adds threads beyond the core only when the queue refuses a task, and
        // ioQueue never refuses, so this pool holds at most POOL_SIZE threads and extra tasks
        // wait.
        ioExecutor = new ThreadPoolExecutor(
                POOL_SIZE,
                MAX_THREADS,  // 几乎不限制最大值
                KEEP_ALIVE_SECONDS,
                TimeUnit.SECONDS,
                ioQueue,
                IO_THREAD_FACTORY,
                REJECTED_HANDLER
        );
        // A SynchronousQueue stores nothing, so each task goes to a waiting worker or starts a new
        // thread; with a keep-alive of zero, a worker exits as soon as no task is waiting.
        computationExecutor = new ThreadPoolExecutor(
                0, // 核心线程为0，只有在需要时才新建线程
                MAX_THREADS,  // 最大线程
                0L,    // 线程立即回收
                TimeUnit.SECONDS,
                computeQueue,
                COMPUTATION_THREAD_FACTORY,
                REJECTED_HANDLER
        );
    }

    public static ExecutorService getIoExecutor() {
        return ioExecutor;
    }
    public static ExecutorService getComputationExecutor() {
        return computationExecutor;
    }

    public static Thread.UncaughtExceptionHandler getUncaughtHandler() {
        return UNCAUGHT_HANDLER;
    }

    public static void executeIo(Runnable runnable) {
        ioExecutor.execute(runnable);
    }

    public static void executeComputation(Runnable runnable) {
        computationExecutor.execute(runnable);
    }
    // 异步提交返回 Future
    public static <V> Future<V> submitIo(Callable<V> callable) {
        // Get rethrows the callable's exception wrapped in ExecutionException; the uncaught
        // handler never sees it.
        return ioExecutor.submit(callable);
    }
    public static <V> Future<V> submitComputation(Callable<V> callable) {
        return computationExecutor.submit(callable);
    }
}
