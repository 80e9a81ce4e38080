/*
 * Registers itself with the application as soon as it is constructed, so events before that are
 * never seen. From then on it appends one line per lifecycle callback to a single buffer.
 * getActivityTrace and collect both return the whole buffer without clearing it, so later reports
 * repeat earlier events.
 */
package com.alibaba.sdk.android.man.crashreporter.core.collector.api.sources;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.alibaba.sdk.android.man.crashreporter.core.ReporterCallback;
import com.alibaba.sdk.android.man.crashreporter.core.collector.api.InternalCollector;
import com.alibaba.sdk.android.man.crashreporter.global.LogType;
import com.alibaba.sdk.android.man.crashreporter.report.ReportSender;

import java.util.Map;

/**
 * Records the app's activity lifecycle events from its creation on, one line per event.
 */
public final class ActivityMonitor implements InternalCollector,
        Application.ActivityLifecycleCallbacks {

    final ReportSender sender;
    final ReporterCallback callback;

    /**
     * Grows for the monitor's lifetime, since nothing here clears or trims it.
     */
    private final StringBuffer trace = new StringBuffer();


    /**
     * Goes through the application context so that any Context can be passed in, and the cast
     * requires that context to be an Application.
     */
    public ActivityMonitor(Context context, ReportSender sender, ReporterCallback callback) {
        this.sender = sender;
        this.callback = callback;
        ((Application) context.getApplicationContext()).registerActivityLifecycleCallbacks(this);
    }

    public String getActivityTrace() {
        return trace.toString();
    }

    @Override
    public void collect(Map<LogType, String> logs) {
        logs.put(LogType.ACTIVITY_TRACE, getActivityTrace());
    }

    /**
     * Uses the runtime class name, so subclasses show under their own names. For example, a plain
     * Activity being created adds "android.app.Activity created" plus a newline.
     */
    private void record(Activity activity, String event) {
        trace.append(activity.getClass().getName()).append(' ').append(event).append('\n');
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        record(activity, "created");
    }

    @Override
    public void onActivityStarted(Activity activity) {
        record(activity, "started");
    }

    @Override
    public void onActivityResumed(Activity activity) {
        record(activity, "resumed");
    }

    @Override
    public void onActivityPaused(Activity activity) {
        record(activity, "paused");
    }

    @Override
    public void onActivityStopped(Activity activity) {
        record(activity, "stopped");
    }

    /**
     * Saving instance state adds no line, so the trace holds only the six other events.
     */
    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        record(activity, "destroyed");
    }
}
