/*
 * An internal collector that stores the context given at construction. Its initialize step and its
 * collect method both do nothing, so the map passed to collect comes back unchanged.
 */
package com.alibaba.sdk.android.man.crashreporter.collector.sources;

import android.content.Context;

import com.alibaba.sdk.android.man.crashreporter.core.collector.api.InternalCollector;
import com.alibaba.sdk.android.man.crashreporter.global.LogType;

import java.util.Map;

public final class ContextCollector implements InternalCollector {

    private Context context;


    /**
     * Runs initialize right after the context is stored.
     */
    public ContextCollector(Context context) {
        this.context = context;
        initialize();
    }

    ////////////////////////////////////////////////////////////////////////////
    // Private
    ////////////////////////////////////////////////////////////////////////////
    private void initialize() {

    }

    @Override
    public void collect(Map<LogType, String> logs) {

    }
}
