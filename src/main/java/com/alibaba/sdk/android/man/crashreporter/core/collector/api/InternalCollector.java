/*
 * Each implementation writes its text into the shared map under its own LogType key, and put
 * replaces any earlier value.
 */
package com.alibaba.sdk.android.man.crashreporter.core.collector.api;

import com.alibaba.sdk.android.man.crashreporter.global.LogType;

import java.util.Map;

/**
 * A source of the library's own report content, stored under its LogType.
 */
public interface InternalCollector {

    void collect(Map<LogType, String> logs);
}
