package com.alibaba.sdk.android.man.crashreporter.core;

/**
 * Callback handed in by the app and kept by the activity monitor.
 */
public interface ReporterCallback {
}
