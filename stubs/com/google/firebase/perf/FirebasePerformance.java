// Stand-in for firebase-perf's FirebasePerformance (not served): starts a local Trace (metrics/Trace)
// that measures and reports nowhere.
package com.google.firebase.perf;

import com.google.firebase.perf.metrics.Trace;

public class FirebasePerformance {
    /** A trace named [name], already started. */
    public static Trace startTrace(String name) {
        Trace trace = new Trace(name);
        trace.start();
        return trace;
    }
}
