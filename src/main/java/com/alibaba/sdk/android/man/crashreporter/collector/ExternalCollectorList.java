/*
 * Keeps external collectors in the order they were added and runs each one against a shared
 * string-keyed report map. A failing collector is logged and skipped, so the rest still
 * contribute.
 */
package com.alibaba.sdk.android.man.crashreporter.collector;

import com.alibaba.sdk.android.man.crashreporter.core.collector.api.ExternalCollector;
import com.alibaba.sdk.android.man.crashreporter.log.Logger;

import java.util.LinkedList;
import java.util.Map;

final class ExternalCollectorList implements ExternalCollector {

    final CollectorManager owner;

    public LinkedList<ExternalCollector> collectors;


    ExternalCollectorList(CollectorManager owner) {
        this.owner = owner;
        collectors = new LinkedList<>();
    }


    public void addCollector(ExternalCollector collector) {
        // Null is ignored, so the loop never meets a null entry.
        if (collector != null)
            collectors.add(collector);
    }

    @Override
    public void collect(Map<String, String> reportContent) {
        for (ExternalCollector collector : collectors) {
            // Caught per collector so that one exception does not stop the later collectors.
            try {
                collector.collect(reportContent);
            } catch (Exception e) {
                Logger.d("External collect error.", e);
            }
        }
    }
}
