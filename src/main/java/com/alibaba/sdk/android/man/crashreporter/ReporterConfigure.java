/*
 * Plain flags that init reads. The tests show that device info is gathered whatever the flags say,
 * as long as a context is given.
 */
package com.alibaba.sdk.android.man.crashreporter;

/**
 * Switches for the report content that the collectors gather. All are off by default.
 */
public class ReporterConfigure {

    public boolean enableActivityMonitor;
    public boolean enableDumpSysLog;
    public boolean enableDumpEventsLog;
    public boolean enableDumpRadioLog;
}
