/*
 * Runs the whole flow once, as an app would. It seeds one line per log buffer, turns every switch
 * on and initializes the manager with the application. It then adds an external collector and
 * walks an activity through its lifecycle. Finally it prints the internal content, the external
 * content, the activity trace and a thread capture.
 */
package com.alibaba.sdk.android.man.crashreporter;

import android.app.Activity;

import com.alibaba.sdk.android.man.crashreporter.anr.AnrError;
import com.alibaba.sdk.android.man.crashreporter.collector.CollectorManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * Plays the app's part: run with mvn -B test -Dtest=Example.
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    @Test
    public void run() throws Exception {
        // Writes one file per buffer name into the directory named by LOGCAT_DIR.
        // CollectorManagerTest expects each dumped log to equal its file's text.
        for (String buffer : new String[] {"system", "events", "radio"}) {
            Files.write(Paths.get(System.getenv("LOGCAT_DIR"), buffer),
                    ("12-16 11:00:00.000 I/" + buffer + ": example line\n").getBytes());
        }
        ReporterConfigure conf = new ReporterConfigure();
        conf.enableActivityMonitor = true;
        conf.enableDumpSysLog = true;
        conf.enableDumpEventsLog = true;
        conf.enableDumpRadioLog = true;
        CollectorManager manager = new CollectorManager();
        manager.init(conf, RuntimeEnvironment.getApplication(), null, null);
        manager.addExternalCollector(content -> content.put("user", "example-user"));
        // Runs after init, so the monitor registered there sees these events; setup creates,
        // starts and resumes the activity.
        Robolectric.buildActivity(Activity.class).setup().pause().stop().destroy();

        System.out.println(manager.collectInternal());
        System.out.println(manager.collectExternal());
        System.out.println(manager.getActivityLog());
        // printStackTrace also prints the cause chain, which AnrErrorTest shows carries one
        // captured thread per cause.
        AnrError.captureThreads("", false).printStackTrace(System.out);
    }
}
