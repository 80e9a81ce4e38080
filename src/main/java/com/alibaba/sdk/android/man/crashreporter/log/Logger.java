/*
 * Static wrappers over android.util.Log that fix the tag. The private constructor keeps the class
 * from being instantiated.
 */
package com.alibaba.sdk.android.man.crashreporter.log;

import android.util.Log;

/**
 * The library's own log output, under one tag.
 */
public final class Logger {

    private static final String TAG = "CrashReporter";

    private Logger() {
    }

    public static void d(String msg, Throwable tr) {
        Log.d(TAG, msg, tr);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
