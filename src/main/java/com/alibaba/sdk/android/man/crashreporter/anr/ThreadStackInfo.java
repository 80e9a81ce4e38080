package com.alibaba.sdk.android.man.crashreporter.anr;

/**
 * One captured thread's name and stack. The name becomes the message of the inner throwable.
 */
class ThreadStackInfo {

    final String threadName;
    final StackTraceElement[] stackTrace;

    ThreadStackInfo(String threadName, StackTraceElement[] stackTrace) {
        this.threadName = threadName;
        this.stackTrace = stackTrace;
    }

    // Inner class so that the stack info is already reachable when the Throwable
    // constructor calls fillInStackTrace().
    class ThreadStackThrowable extends Throwable {

        ThreadStackThrowable(ThreadStackThrowable previous) {
            super(threadName, previous);
        }

        /**
         * Uses the captured thread's frames instead of the stack of the thread doing the capture.
         */
        @Override
        public Throwable fillInStackTrace() {
            this.setStackTrace(stackTrace);
            return this;
        }
    }
}
