/*
 * Builds one four-line text from static Build fields and stores it under DEVICE_INFO. It needs no
 * setup and yields the same text on every call.
 */
package com.alibaba.sdk.android.man.crashreporter.core.collector.api.sources;

import android.os.Build;

import com.alibaba.sdk.android.man.crashreporter.core.collector.api.InternalCollector;
import com.alibaba.sdk.android.man.crashreporter.global.LogType;

import java.util.Arrays;
import java.util.Map;

/**
 * Describes the device: maker, model, Android release and SDK level, and supported ABIs.
 */
public final class DeviceInfoCollector implements InternalCollector {

    @Override
    public void collect(Map<LogType, String> logs) {
        // Arrays.toString renders the ABI array as a bracketed, comma-separated list.
        logs.put(LogType.DEVICE_INFO, "Manufacturer: " + Build.MANUFACTURER
                + "\nModel: " + Build.MODEL
                + "\nAndroid: " + Build.VERSION.RELEASE + " (SDK " + Build.VERSION.SDK_INT + ")"
                + "\nABIs: " + Arrays.toString(Build.SUPPORTED_ABIS));
    }
}
