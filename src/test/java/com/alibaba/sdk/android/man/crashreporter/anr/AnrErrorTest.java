/*
 * Checks the thread-capture helpers of AnrError. The main-thread capture must place the main stack
 * in its cause. The prefix capture must chain main first, then the matching threads sorted by
 * name. The two map-returning helpers must key their first entry by the expected thread.
 */
package com.alibaba.sdk.android.man.crashreporter.anr;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;

@RunWith(RobolectricTestRunner.class)
public class AnrErrorTest {

    /**
     * Robolectric's main looper thread is the thread these captures are expected to treat as main.
     */
    private final Thread main = Looper.getMainLooper().getThread();

    @Test
    public void captureMainThreadPutsMainStackInCause() {
        AnrError error = AnrError.captureMainThread();
        assertEquals(main.getName(), error.getCause().getMessage());
        assertNull(error.getCause().getCause());
        // A single entry keyed by main, with the cause's stack equal to the stored one. The cause
        // carries that stack and is named after the thread.
        assertEquals(main, error.getThreadStacks().keySet().iterator().next());
        assertEquals(1, error.getThreadStacks().size());
        assertArrayEquals(error.getThreadStacks().get(main), error.getCause().getStackTrace());
    }

    @Test
    public void captureThreadsKeepsMainAndPrefixedThreadsInNameOrder() throws Exception {
        CountDownLatch release = new CountDownLatch(1);
        // Counts down once per started thread, so capture runs only after all three are alive and
        // parked on release.
        CountDownLatch running = new CountDownLatch(3);
        List<Thread> threads = new ArrayList<>();
        for (String name : new String[] {"anr-b", "anr-a", "other"}) {
            Thread thread = new Thread(() -> {
                running.countDown();
                try {
                    release.await();
                } catch (InterruptedException ignored) {
                }
            }, name);
            thread.start();
            threads.add(thread);
        }
        try {
            running.await();
            // The prefix anr- matches anr-b and anr-a but not other.
            AnrError error = AnrError.captureThreads("anr-", false);
            List<String> chain = new ArrayList<>();
            for (Throwable t = error.getCause(); t != null; t = t.getCause()) {
                chain.add(t.getMessage());
            }
            // anr-a precedes anr-b although anr-b started first, which shows that ordering is by
            // name, not by start.
            assertEquals(Arrays.asList(main.getName(), "anr-a", "anr-b"), chain);
            // Three stacks: main plus the two matching threads, with other left out.
            assertEquals(3, error.getThreadStacks().size());
        } finally {
            // Releasing in finally lets the parked threads end even when an assertion fails, and
            // join keeps any of them from outliving the test.
            release.countDown();
            for (Thread thread : threads) {
                thread.join();
            }
        }
    }

    @Test
    public void captureCurrentThreadMapsCallerToItsStack() {
        assertEquals(Thread.currentThread(),
                AnrError.captureCurrentThread().keySet().iterator().next());
    }

    @Test
    public void captureMainThreadStackMapsMainThread() {
        assertEquals(main, AnrError.captureMainThreadStack().keySet().iterator().next());
    }
}
