/*
 * Builds an Error that describes an application-not-responding state from snapshots of thread
 * stacks. The capture methods read stacks either from the main looper's thread alone or from every
 * live thread. They then link one ThreadStackThrowable per thread into a cause chain, which
 * becomes this error's cause, so a printed report shows each thread as its own "Caused by"
 * section. The same snapshots are kept keyed by thread for getThreadStacks. Two further helpers
 * return only a one-entry map for the current or main thread, without building an error.
 */
package com.alibaba.sdk.android.man.crashreporter.anr;

import android.os.Looper;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

public class AnrError extends Error {

    private static final long serialVersionUID = 1L;

    /**
     * Snapshot the cause chain was built from: a HashMap for captureMainThread, or a TreeMap
     * ordered by ThreadOrderComparator for captureThreads.
     */
    private final Map<Thread, StackTraceElement[]> threadStacks;

    private AnrError(ThreadStackInfo.ThreadStackThrowable throwable,
                     Map<Thread, StackTraceElement[]> threadStacks) {
        super("Application Not Responding", throwable);
        this.threadStacks = threadStacks;
    }

    /**
     * Get ANR error object instance using stack trace of main thread.
     *
     * @return ANR error object instance
     */
    public static AnrError captureMainThread() {
        // Reads the stack of the thread that owns the main looper, whichever thread calls this.
        Thread thread = Looper.getMainLooper().getThread();
        StackTraceElement[] stackTraceElements = thread.getStackTrace();
        final Map<Thread, StackTraceElement[]> stackTraces = new HashMap<>(1);
        stackTraces.put(thread, stackTraceElements);
        // The single ThreadStackThrowable has no cause of its own, so the chain holds only the
        // main thread.
        return new AnrError(new ThreadStackInfo(
                        thread.getName(), stackTraceElements).new ThreadStackThrowable(null),
                stackTraces);
    }

    /**
     * Get ANR error object instance using stack trace of the main thread and the
     * matching other threads.
     *
     * @param namePrefix         Capture only the threads whose names are prefixed with this
     *                           string.
     * @param includeEmptyStacks Also capture the threads with empty stack traces.
     * @return ANR error object instance
     */
    public static AnrError captureThreads(String namePrefix, boolean includeEmptyStacks) {
        Thread mainThread = Looper.getMainLooper().getThread();
        // Ordered so that the other threads come first, by name descending, and the main thread
        // comes last; two threads sharing a name compare equal, so only one of them is kept.
        Map<Thread, StackTraceElement[]> stackTraces =
                new TreeMap<>(new ThreadOrderComparator(mainThread));
        for (Map.Entry<Thread, StackTraceElement[]> entry :
                Thread.getAllStackTraces().entrySet()) {
            // The main thread is always kept; any other thread needs the name prefix and, unless
            // includeEmptyStacks is set, at least one frame.
            if (entry.getKey() == mainThread ||
                    (entry.getKey().getName().startsWith(namePrefix)
                            && (includeEmptyStacks || entry.getValue().length > 0))) {
                stackTraces.put(entry.getKey(), entry.getValue());
            }
        }
        ThreadStackInfo.ThreadStackThrowable throwable = null;
        // Each new link wraps the previous one, so the last entry becomes the head; for threads A,
        // B and main, iteration gives B, A, main, and the chain then reads main, A, B.
        for (Map.Entry<Thread, StackTraceElement[]> stackTrace : stackTraces.entrySet()) {
            throwable = new ThreadStackInfo(
                    stackTrace.getKey().getName(), stackTrace.getValue())
                    .new ThreadStackThrowable(throwable);
        }
        return new AnrError(throwable, stackTraces);
    }

    public static Map<Thread, StackTraceElement[]> captureCurrentThread() {
        Thread thread = Thread.currentThread();
        // Returns null rather than an empty map when the thread or its stack is null.
        if (thread != null) {
            Map<Thread, StackTraceElement[]> stackTraces = new HashMap<>(1);
            StackTraceElement[] stackTraceElements = thread.getStackTrace();
            if (stackTraceElements != null) {
                stackTraces.put(thread, stackTraceElements);
                return stackTraces;
            }
        }
        return null;
    }


    public static Map<Thread, StackTraceElement[]> captureMainThreadStack() {
        Thread thread = Looper.getMainLooper().getThread();
        // Same null rule as captureCurrentThread, applied to the main looper's thread.
        if (thread != null) {
            Map<Thread, StackTraceElement[]> stackTraces = new HashMap<>(1);
            StackTraceElement[] stackTraceElements = thread.getStackTrace();
            if (stackTraceElements != null) {
                stackTraces.put(thread, stackTraceElements);
                return stackTraces;
            }
        }
        return null;
    }

    /**
     * Returns the stored map itself, as built by the capture method.
     */
    public Map<Thread, StackTraceElement[]> getThreadStacks() {
        return threadStacks;
    }

    @Override
    public Throwable fillInStackTrace() {
        // Gives the error an empty trace of its own, so reports show only the captured thread
        // stacks and not the frames of the code that built it.
        this.setStackTrace(new StackTraceElement[0]);
        return this;
    }
}
