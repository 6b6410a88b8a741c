package app.notification;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Messenger;

/**
 * Helpers for the typed package and intent calls of API 33.
 */
public final class PlatformCompat {

    /**
     * Flags of 0 ask for no optional package info fields.
     */
    public static PackageManager.PackageInfoFlags getPackageInfoFlags() {
        return PackageManager.PackageInfoFlags.of(0L);
    }

    /**
     * Uses the class-typed lookup added in API 33; an absent extra yields null.
     */
    public static Object getClientMessenger(Intent intent) {
        return intent.getParcelableExtra("ClientCallbackMessenger", Messenger.class);
    }
}
