/*
 * Checks CollectorManager through its public calls. Internal keys must appear in registration
 * order, and log dumps must mirror the seeded buffers. The activity trace must start at init and
 * equal the ACTIVITY_TRACE entry. A null context must register no internal source. External
 * collectors must run in order, carry on past one that throws, and fill a fresh map on each call.
 */
package com.alibaba.sdk.android.man.crashreporter.collector;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.os.Build;

import com.alibaba.sdk.android.man.crashreporter.ReporterConfigure;
import com.alibaba.sdk.android.man.crashreporter.global.LogType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Arrays;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class CollectorManagerTest {

    /**
     * JUnit builds a new instance per test, so each test starts with an uninitialized manager and
     * all switches false.
     */
    private final CollectorManager manager = new CollectorManager();
    private final ReporterConfigure conf = new ReporterConfigure();

    @Test
    public void collectInternalDescribesDeviceAndDumpsEachBuffer() throws Exception {
        for (String buffer : new String[] {"system", "events", "radio"}) {
            Files.write(Paths.get(System.getenv("LOGCAT_DIR"), buffer),
                    ("line of " + buffer + "\n").getBytes());
        }
        conf.enableDumpSysLog = true;
        conf.enableDumpEventsLog = true;
        conf.enableDumpRadioLog = true;
        manager.init(conf, RuntimeEnvironment.getApplication(), null, null);
        Map<LogType, String> logs = manager.collectInternal();
        // With the monitor off, ACTIVITY_TRACE is absent and the remaining keys keep registration
        // order, which comparing the key sets as lists checks exactly.
        assertEquals(Arrays.asList(LogType.DEVICE_INFO, LogType.SYS_LOG, LogType.EVENTS_LOG,
                LogType.RADIO_LOG), Arrays.asList(logs.keySet().toArray()));
        assertTrue(logs.get(LogType.DEVICE_INFO).contains(Build.MODEL));
        assertTrue(logs.get(LogType.DEVICE_INFO).contains("SDK " + Build.VERSION.SDK_INT));
        assertEquals("line of system\n", logs.get(LogType.SYS_LOG));
        assertEquals("line of events\n", logs.get(LogType.EVENTS_LOG));
        assertEquals("line of radio\n", logs.get(LogType.RADIO_LOG));
    }

    @Test
    public void activityMonitorTracesLifecycleSinceInit() {
        conf.enableActivityMonitor = true;
        manager.init(conf, RuntimeEnvironment.getApplication(), null, null);
        // Only the three driven steps occur, so the expected trace has no started, paused or
        // stopped lines.
        Robolectric.buildActivity(Activity.class).create().resume().destroy();
        String trace = manager.getActivityLog();
        assertEquals("android.app.Activity created\nandroid.app.Activity resumed\n"
                + "android.app.Activity destroyed\n", trace);
        Map<LogType, String> logs = manager.collectInternal();
        assertEquals(trace, logs.get(LogType.ACTIVITY_TRACE));
        assertEquals(Arrays.asList(LogType.DEVICE_INFO, LogType.ACTIVITY_TRACE),
                Arrays.asList(logs.keySet().toArray()));
    }

    @Test
    public void initWithoutContextRegistersNothing() {
        conf.enableActivityMonitor = true;
        // Even with the monitor switched on, a null context must leave both the internal map and
        // the activity log empty.
        manager.init(conf, null, null, null);
        assertTrue(manager.collectInternal().isEmpty());
        assertEquals("", manager.getActivityLog());
    }

    @Test
    public void collectExternalRunsCollectorsInOrderPastFailuresIntoFreshMap() {
        manager.addExternalCollector(content -> content.merge("order", "1", String::concat));
        // Throws in the middle of the sequence; the third collector must still run, so one failing
        // source does not cost the others their content.
        manager.addExternalCollector(content -> {
            throw new IllegalStateException("broken collector");
        });
        manager.addExternalCollector(content -> content.merge("order", "2", String::concat));
        // merge with concat turns "1" into "12". The second call must also give "12", not "1212",
        // so each collection starts from a new map.
        assertEquals("12", manager.collectExternal().get("order"));
        assertEquals("12", manager.collectExternal().get("order"));
    }
}
