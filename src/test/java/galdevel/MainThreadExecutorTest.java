/*
 * Robolectric test that AppExecutors.submitIo runs its work on a thread named with
 * IO_THREAD_PREFIX and that MainThreadExecutor.runOnMain defers tasks to the main looper. A
 * throwing task is posted first, so the second task still running, with no exception reaching the
 * test, shows one failing task does not stop the queue.
 */
package galdevel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainThreadExecutorTest {

    @Test
    public void ioWorkHandsItsResultToTheMainThreadAndSurvivesAFailingTask() throws Exception {
        List<String> seen = new ArrayList<>();
        Future<String> work = AppExecutors.submitIo(() -> {
            MainThreadExecutor.runOnMain(() -> { throw new IllegalStateException("swallowed"); });
            MainThreadExecutor.runOnMain(() -> seen.add(Thread.currentThread().getName()));
            return Thread.currentThread().getName();
        });
        // Waiting on the future proves the I/O body has finished, so both tasks are already
        // posted.
        String ioThread = work.get(5, TimeUnit.SECONDS);
        assertTrue(ioThread.startsWith(AppExecutors.IO_THREAD_PREFIX));
        // Still empty, because the main looper has not yet run what was posted to it.
        assertTrue(seen.isEmpty());

        // Idling runs the queued tasks in order; only the second adds a name, the main thread's.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(Looper.getMainLooper().getThread().getName()), seen);
    }
}
