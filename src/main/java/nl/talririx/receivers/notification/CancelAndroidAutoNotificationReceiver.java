/*
 * Clears a notification whose id arrives in the intent. It first posts a replacement under the
 * same id, with a small and large icon and a car extension holding an unread conversation with
 * empty text and the current time. It then cancels that id at once, so what was shown before is
 * replaced and then removed.
 */
package nl.talririx.receivers.notification;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import nl.talririx.R;

public class CancelAndroidAutoNotificationReceiver
extends BroadcastReceiver {

    @Override
    public final void onReceive(Context context, Intent intent) {
        // A missing extra yields -1, and that id is then posted and cancelled.
        int notificationID = intent.getIntExtra("notificationId", -1);
        NotificationManagerCompat manager = NotificationManagerCompat.from(context);
        NotificationCompat.CarExtender.UnreadConversation unreadConversation = new NotificationCompat.CarExtender.UnreadConversation.Builder("")
                .addMessage("").setLatestTimestamp(System.currentTimeMillis()).build();

        manager.notify(notificationID,
                new NotificationCompat.Builder(context, "FMCore-Alerts")
                .setSmallIcon(R.drawable.app_icon)
                .setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.drawable.app_icon))
                .extend(new NotificationCompat.CarExtender()
                        .setUnreadConversation(unreadConversation)).build());
        // Cancelling straight after notify removes the replacement as well, so nothing stays
        // visible under this id.
        manager.cancel(notificationID);

    }
}
