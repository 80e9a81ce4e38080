/*
 * The app adds its own entries to the string map it is handed.
 */
package com.alibaba.sdk.android.man.crashreporter.core.collector.api;

import java.util.Map;

/**
 * A source of report content implemented by the app.
 */
public interface ExternalCollector {

    void collect(Map<String, String> reportContent);
}
