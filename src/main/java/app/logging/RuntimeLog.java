package app.logging;

import android.util.Log;

public final class RuntimeLog {
    public static void logDebug(String str, String str2, Object obj) {
        // Checked against the tag with the "TRuntime." prefix.
        if (Log.isLoggable("TRuntime.".concat(str), Log.DEBUG)) {
            // the formatted message is not written anywhere
            String.format(str2, obj);
        }
    }

    public static void logError(String str, String str2, Exception exc) {
        String str3 = "TRuntime.".concat(str);
        if (Log.isLoggable(str3, Log.ERROR)) {
            Log.e(str3, str2, exc);
        }
    }
}
