package app.logging;

import android.util.Log;

public final class RuntimeLog {
    public static void logDebug(String tag, String format, Object arg) {
        // Checked against the tag with the "TRuntime." prefix.
        if (Log.isLoggable("TRuntime.".concat(tag), Log.DEBUG)) {
            // the formatted message is not written anywhere
            String.format(format, arg);
        }
    }

    public static void logError(String tag, String message, Exception exc) {
        String prefixedTag = "TRuntime.".concat(tag);
        if (Log.isLoggable(prefixedTag, Log.ERROR)) {
            Log.e(prefixedTag, message, exc);
        }
    }
}
