/*
 * Implements component callbacks whose configuration-change and low-memory handlers return without
 * acting; its private constructor means only this class can create one.
 */
package com.alibaba.sdk.android.man.crashreporter.collector.sources;

import android.content.ComponentCallbacks;
import android.content.res.Configuration;

class ConfigChangeListener implements ComponentCallbacks {

    final ContextCollector owner;


    private ConfigChangeListener(ContextCollector owner) {
        this.owner = owner;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {

    }

    @Override
    public void onLowMemory() {

    }
}
