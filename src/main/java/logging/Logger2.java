/*
 * A shared logger that writes to Android's Log, puts a fixed prefix on every tag and drops
 * messages whose level is below a threshold. The single instance starts at level 5, so warnings
 * and errors are written while info messages are dropped.
 */
package logging;

import android.util.Log;

public final class Logger2 {
    public static final Logger2 instance;
    public int level;

    static {
        Logger2 logger2 = new Logger2();
        logger2.level = 5;
        instance = logger2;
    }

    public final void logError(String tag, String message) {
        // Errors are written while level is 6 or lower; raising level to 7 silences every method
        // here.
        if (this.level <= 6) {
            Log.e("[WDW-SDK] " + tag, message);
        }
    }

    public final void logErrorWithException(String tag, String message, Exception exc) {
        if (this.level <= 6) {
            Log.e("[WDW-SDK] " + tag, message, exc);
        }
    }

    public final void logInfo(String tag, String message) {
        if (this.level <= 4) {
            Log.i("[WDW-SDK] " + tag, message);
        }
    }

    /** Logs a message at info level without a tag (the callers' breadcrumbs). */
    public static void log(String message) {
        // With the default level of 5 this writes nothing, because logInfo needs level 4 or lower.
        instance.logInfo("", message);
    }

    public final void logWarning(String tag, String message) {
        if (this.level <= 5) {
            Log.w("[WDW-SDK] " + tag, message);
        }
    }
}
