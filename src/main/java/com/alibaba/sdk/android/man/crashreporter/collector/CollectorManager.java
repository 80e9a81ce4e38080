/*
 * Assembles the report collectors and merges their output on request. init registers internal
 * collectors chosen by the configuration into an InternalCollectorList, and addExternalCollector
 * feeds a separate ExternalCollectorList. collectInternal and collectExternal then create a fresh
 * map each time and let every registered collector fill it. init must run before collectInternal
 * to yield anything, and the activity trace is available only when the activity monitor was
 * enabled.
 */
package com.alibaba.sdk.android.man.crashreporter.collector;

import android.content.Context;

import com.alibaba.sdk.android.man.crashreporter.ReporterConfigure;
import com.alibaba.sdk.android.man.crashreporter.core.ReporterCallback;
import com.alibaba.sdk.android.man.crashreporter.core.collector.api.ExternalCollector;
import com.alibaba.sdk.android.man.crashreporter.core.collector.api.sources.ActivityMonitor;
import com.alibaba.sdk.android.man.crashreporter.collector.sources.ContextCollector;
import com.alibaba.sdk.android.man.crashreporter.core.collector.api.sources.DeviceInfoCollector;
import com.alibaba.sdk.android.man.crashreporter.core.collector.api.sources.LogDumpCollector;
import com.alibaba.sdk.android.man.crashreporter.global.LogType;
import com.alibaba.sdk.android.man.crashreporter.log.Logger;
import com.alibaba.sdk.android.man.crashreporter.report.ReportSender;

import java.util.EnumMap;
import java.util.HashMap;
import java.util.Map;

/**
 * Report content collector manager implementation.
 */
public final class CollectorManager implements Collector {

    /**
     * Holds collectors in registration order; calling init again appends a second set rather than
     * replacing the first.
     */
    private InternalCollectorList internalCollector;
    private ExternalCollectorList externalCollector;
    /**
     * Non-null only after init with enableActivityMonitor; getActivityLog checks for this.
     */
    private ActivityMonitor activityMonitor;


    public CollectorManager() {
        internalCollector = new InternalCollectorList(this);
        externalCollector = new ExternalCollectorList(this);
        activityMonitor = null;
    }


    @Override
    public void init(ReporterConfigure conf, Context ctx,
                     ReportSender sender, ReporterCallback cb) {
        // Any exception is logged and swallowed, so collectors added before the failure stay
        // registered; a null conf, for example, leaves only the device and context collectors.
        try {
            // With a null context nothing is registered, and collectInternal returns an empty map.
            if (ctx != null) {
                internalCollector.addCollector(new DeviceInfoCollector());

                internalCollector.addCollector(new ContextCollector(ctx));

                if (conf.enableActivityMonitor) {
                    activityMonitor = new ActivityMonitor(ctx, sender, cb);
                    internalCollector.addCollector(activityMonitor);
                }

                // Each enabled log type gets its own LogDumpCollector, keyed by a distinct
                // LogType.
                if (conf.enableDumpSysLog) {
                    internalCollector.addCollector(new LogDumpCollector(LogType.SYS_LOG));
                }

                if (conf.enableDumpEventsLog) {
                    internalCollector.addCollector(new LogDumpCollector(LogType.EVENTS_LOG));
                }

                if (conf.enableDumpRadioLog) {
                    internalCollector.addCollector(new LogDumpCollector(LogType.RADIO_LOG));
                }
            } else {
                Logger.e("init collector failure!");
            }
        } catch (Exception e) {
            Logger.d("init collector err!", e);
        }
    }

    /**
     * Null collectors are dropped by the list.
     */
    public void addExternalCollector(ExternalCollector collector) {
        externalCollector.addCollector(collector);
    }

    @Override
    public String getActivityLog() {
        // Empty string, not null, when no monitor exists.
        String activityLog = "";
        if (activityMonitor != null) {
            activityLog = activityMonitor.getActivityTrace();
        }
        return activityLog;
    }

    @Override
    public Map<LogType, String> collectInternal() {
        // Collectors run in registration order, so a later one writing the same LogType overwrites
        // an earlier value.
        Map<LogType, String> internalLog = new EnumMap<>(LogType.class);
        internalCollector.collect(internalLog);
        return internalLog;
    }

    @Override
    public Map<String, String> collectExternal() {
        Map<String, String> externalLog = new HashMap<>();
        externalCollector.collect(externalLog);
        return externalLog;
    }
}
