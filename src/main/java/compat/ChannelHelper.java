package compat;

import android.app.NotificationChannel;
import android.app.NotificationManager;

/** The app's notification channels as the settings pages look them up. */
public final class ChannelHelper {
    private ChannelHelper() {
    }

    /** The channel of the app's alerts ("FMCore-Alerts"); null while it is not created. */
    public static NotificationChannel getChannel(NotificationManager manager) {
        return manager.getNotificationChannel("FMCore-Alerts");
    }
}
