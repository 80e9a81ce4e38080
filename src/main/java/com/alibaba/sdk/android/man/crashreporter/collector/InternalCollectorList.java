/*
 * Keeps internal collectors in the order they were added and lets each one write into a shared map
 * keyed by LogType. A collector that throws is logged and passed over, so the others still add
 * their logs.
 */
package com.alibaba.sdk.android.man.crashreporter.collector;

import com.alibaba.sdk.android.man.crashreporter.core.collector.api.InternalCollector;
import com.alibaba.sdk.android.man.crashreporter.global.LogType;
import com.alibaba.sdk.android.man.crashreporter.log.Logger;

import java.util.LinkedList;
import java.util.Map;

final class InternalCollectorList implements InternalCollector {

    final CollectorManager owner;

    public LinkedList<InternalCollector> collectors;


    InternalCollectorList(CollectorManager owner) {
        this.owner = owner;
        collectors = new LinkedList<>();
    }

    public void addCollector(InternalCollector collector) {
        // Null collectors are silently skipped.
        if (collector != null)
            collectors.add(collector);
    }

    @Override
    public void collect(Map<LogType, String> logs) {
        for (InternalCollector collector : collectors) {
            // A later collector writing the same LogType replaces an earlier entry; exceptions
            // stay confined to the collector that threw them.
            try {
                collector.collect(logs);
            } catch (Exception e) {
                Logger.d("Internal collect error.", e);
            }
        }
    }
}
