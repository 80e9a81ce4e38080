/*
 * Keys of the internal report map, each written by one internal collector.
 */
package com.alibaba.sdk.android.man.crashreporter.global;

/**
 * Kinds of internal report content, declared in the order the collectors are registered.
 */
public enum LogType {
    DEVICE_INFO,
    ACTIVITY_TRACE,
    SYS_LOG,
    EVENTS_LOG,
    RADIO_LOG
}
