package app.logging;

import android.util.Log;

public final class RuntimeLog {
    public static void logDebug(String str, String str2, Object obj) {
        // Level 3 is Log.DEBUG, checked against the tag with the "TRuntime." prefix.
        if (Log.isLoggable("TRuntime.".concat(str), 3)) {
            // the formatted message is not written anywhere
            String.format(str2, obj);
        }
    }

    public static void logError(String str, String str2, Exception exc) {
        String str3 = "TRuntime.".concat(str);
        // Level 6 is Log.ERROR.
        if (Log.isLoggable(str3, 6)) {
            Log.e(str3, str2, exc);
        }
    }
}
