/*
 * Runs logcat for the buffer that its LogType selects and reads the output line by line until the
 * stream ends. It then stores the joined text under that same type, replacing any earlier entry.
 */
package com.alibaba.sdk.android.man.crashreporter.core.collector.api.sources;

import com.alibaba.sdk.android.man.crashreporter.core.collector.api.InternalCollector;
import com.alibaba.sdk.android.man.crashreporter.global.LogType;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.UncheckedIOException;
import java.util.Map;

/**
 * Dumps the device log buffer that its type names with logcat. When logcat cannot run, the
 * failure is thrown and the type stays absent.
 */
public final class LogDumpCollector implements InternalCollector {

    private final LogType type;


    public LogDumpCollector(LogType type) {
        this.type = type;
    }

    @Override
    public void collect(Map<LogType, String> logs) {
        // Only SYS_LOG and EVENTS_LOG are matched, and every other type, RADIO_LOG included,
        // selects the radio buffer.
        String buffer = type == LogType.SYS_LOG ? "system"
                : type == LogType.EVENTS_LOG ? "events" : "radio";
        StringBuilder log = new StringBuilder();
        try {
            // With -d, logcat prints what the buffer holds now and exits, so the read loop reaches
            // end of stream instead of following new output.
            Process process = new ProcessBuilder("logcat", "-d", "-b", buffer).start();
            try (BufferedReader reader = new BufferedReader(
                    new InputStreamReader(process.getInputStream()))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    // readLine strips line endings, so each one is restored as '\n'. A single line
                    // "line of system" becomes "line of system\n", and no output gives an empty
                    // string.
                    log.append(line).append('\n');
                }
            }
        } catch (IOException e) {
            // Wrapping lets the failure leave collect even though the interface declares no
            // checked exceptions.
            throw new UncheckedIOException("logcat failed for " + buffer, e);
        }
        logs.put(type, log.toString());
    }
}
