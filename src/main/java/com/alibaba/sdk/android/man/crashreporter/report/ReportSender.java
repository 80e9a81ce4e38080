package com.alibaba.sdk.android.man.crashreporter.report;

/**
 * Report sender handed in by the app and kept by the activity monitor.
 */
public interface ReportSender {
}
