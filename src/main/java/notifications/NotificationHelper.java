package notifications;

import android.app.NotificationManager;
import android.content.Context;

/** The system's notification manager, for the settings pages that read the app's channels. */
public final class NotificationHelper {
    public final NotificationManager manager;

    public NotificationHelper(Context context) {
        this.manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
    }
}
