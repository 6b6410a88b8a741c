/*
 * Sends an integer command as the "COMMAND" extra on an in-process broadcast whose action is the
 * package name plus ".NOTIFICATION_LISTENER". Only receivers registered with LocalBroadcastManager
 * for that action receive it.
 */
package notifications;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

public final class CommandBroadcaster {
    public static void sendCommand(int command, Context context) {
        final Intent info = new Intent(context.getPackageName() + ".NOTIFICATION_LISTENER");
        info.putExtra("COMMAND", command);
        LocalBroadcastManager.getInstance(context).sendBroadcast(info);
    }
}
