package logging;

import android.util.Log;

/**
 * Warnings of the install-referrer client.
 */
public final class Logs {
    private Logs() {
    }

    public static void warn(String message) {
        Log.w("InstallReferrerClient", message);
    }
}
