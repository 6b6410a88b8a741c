// Stand-in for firebase-perf's URLConnection instrumentation (not served): hands the connection back
// unwrapped, so nothing is measured.
package com.google.firebase.perf.network;

public final class FirebasePerfUrlConnection {

    private FirebasePerfUrlConnection() {
    }

    public static Object instrument(Object connection) {
        return connection;
    }
}
