package nl.talririx.services.socialmediablocker;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.service.notification.NotificationListenerService;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.preferences2.AppPreferences;

/**
 * The social-media blocker: a notification listener the user grants notification access to
 * (Settings.Secure enabled_notification_listeners names it). isRunning tells the settings screens
 * that the system has connected it. It follows the on/off commands that
 * notifications.CommandBroadcaster sends as "<package>.NOTIFICATION_LISTENER" (COMMAND 1 on, 0 off),
 * and starts from the stored BLOCK_SOCIAL_MEDIA setting. Which apps' notifications it holds back is
 * named by no file (the settings layout's installed-apps list is bound by no code), so it blocks
 * none yet.
 */
public class SocialMediaBlockerService extends NotificationListenerService {
    public static boolean isRunning;

    /** Whether blocking is switched on. */
    public static boolean blocking;

    private final BroadcastReceiver commandReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            int command = intent.getIntExtra("COMMAND", -1);
            if (command == 1) {
                blocking = true;
            } else if (command == 0) {
                blocking = false;
            }
        }
    };

    @Override
    public void onCreate() {
        super.onCreate();
        blocking = AppPreferences.getBoolean(this, AppPreferences.BLOCK_SOCIAL_MEDIA);
        LocalBroadcastManager.getInstance(this).registerReceiver(commandReceiver, new IntentFilter(getPackageName() + ".NOTIFICATION_LISTENER"));
    }

    @Override
    public void onListenerConnected() {
        super.onListenerConnected();
        isRunning = true;
    }

    @Override
    public void onListenerDisconnected() {
        super.onListenerDisconnected();
        isRunning = false;
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(commandReceiver);
        isRunning = false;
        super.onDestroy();
    }
}
