/*
 * Contract for a report gatherer. init receives the switches, context, sender and callback. After
 * that, collectInternal returns library content keyed by LogType, collectExternal returns string
 * pairs supplied by the app, and getActivityLog returns the lifecycle trace as text.
 */
package com.alibaba.sdk.android.man.crashreporter.collector;

import android.content.Context;

import com.alibaba.sdk.android.man.crashreporter.ReporterConfigure;
import com.alibaba.sdk.android.man.crashreporter.core.ReporterCallback;
import com.alibaba.sdk.android.man.crashreporter.global.LogType;
import com.alibaba.sdk.android.man.crashreporter.report.ReportSender;

import java.util.Map;

/**
 * Gathers the content of a crash report.
 */
public interface Collector {

    void init(ReporterConfigure conf, Context ctx, ReportSender sender, ReporterCallback cb);

    String getActivityLog();

    Map<LogType, String> collectInternal();

    Map<String, String> collectExternal();
}
