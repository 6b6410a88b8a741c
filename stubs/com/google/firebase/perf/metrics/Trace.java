// Stand-in for firebase-perf's Trace (not served): a named timer that is started and stopped
// locally and reports nowhere.
package com.google.firebase.perf.metrics;

import android.os.SystemClock;

public class Trace {
    private final String name;
    private long startMillis = -1L;
    private long durationMillis = -1L;

    public Trace(String name) {
        this.name = name;
    }

    public void start() {
        startMillis = SystemClock.elapsedRealtime();
        durationMillis = -1L;
    }

    public void stop() {
        if (startMillis >= 0L && durationMillis < 0L) {
            durationMillis = SystemClock.elapsedRealtime() - startMillis;
        }
    }

    public String getName() {
        return name;
    }

    /** Milliseconds between start and stop, or -1 while the trace has not run both. */
    public long getDurationMillis() {
        return durationMillis;
    }
}
