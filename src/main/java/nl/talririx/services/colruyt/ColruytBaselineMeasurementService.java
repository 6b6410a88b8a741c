/*
 * Runs a foreground service that registers a receiver for the logon-info resend action and asks
 * for user info through the receiver's static helper every ten seconds. The static start method
 * launches the service only while the shared running flag is false. onStartCommand sets that flag,
 * posts a low-priority notification, registers the receiver and replaces any existing timer.
 * onDestroy undoes those steps only if the flag is still set.
 */
package nl.talririx.services.colruyt;

import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.IBinder;
import androidx.core.app.NotificationCompat;

import java.util.Timer;
import java.util.TimerTask;

import nl.talririx.R;
import nl.talririx.receivers.colruyt.ColruytPDABroadcastReceiver;

import androidx.core.app.NotificationCompat.Builder;

public final class ColruytBaselineMeasurementService extends Service {
    /**
     * Shared by all instances, this flag keeps the receiver from being registered twice or a
     * second timer from starting. Only onDestroy clears it.
     */
    public static boolean running;

    public final ColruytPDABroadcastReceiver receiver = new ColruytPDABroadcastReceiver();
    public Timer timer;

    public static final void start(Context context) {
        if (!running) {
            Intent intent = new Intent(context, ColruytBaselineMeasurementService.class);
            // From Android O on, a service has to be started with startForegroundService and must
            // then call startForeground, which onStartCommand does.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        if (running) {
            running = false;
            unregisterReceiver(this.receiver);
            Timer timer = this.timer;
            if (timer != null) {
                timer.cancel();
            }
        }
        stopSelf();
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        if (!running) {
            running = true;
            Builder notificationBuilder = new Builder(this, "ColruytPDAService");
            notificationBuilder.setSmallIcon(R.drawable.ic_location_placeholder);
            notificationBuilder.setContentTitle(getString(R.string.colruyt_background_service_notification_title));
            notificationBuilder.setColor(getColor(R.color.colruytMain));
            notificationBuilder.setWhen(System.currentTimeMillis());
            notificationBuilder.setPriority(NotificationCompat.PRIORITY_LOW);
            Notification notification = notificationBuilder.build();
            notification.flags |= 0x12;
            startForeground(7331, notification);
            registerReceiver(this.receiver, new IntentFilter("com.example.getuserinfo.RESEND_LOGON_INFO"));
            // Cancel any timer left over from an earlier start before replacing it, so that only
            // one polling task runs.
            Timer timer = this.timer;
            if (timer != null) {
                timer.cancel();
            }
            Timer newTimer = new Timer();
            // Re-request the logon info every 10 seconds
            newTimer.scheduleAtFixedRate(new TimerTask() {
                @Override
                public void run() {
                    ColruytPDABroadcastReceiver.requestUserInfo(ColruytBaselineMeasurementService.this);
                }
            }, 0L, 10000L);
            this.timer = newTimer;
        }
        // 1 is START_STICKY, so the system recreates the service after killing it.
        return 1;
    }
}
