// Stand-in for the Insider SDK's internal logger (minified y0_2; not served): b() logs a message key
// at an android.util.Log priority.
package com.useinsider.insider;

import android.util.Log;

public final class y0_2 {

    private y0_2() {
    }

    public static void b(z0_2 key, int priority) {
        Log.println(priority, Insider.TAG, key.name());
    }
}
