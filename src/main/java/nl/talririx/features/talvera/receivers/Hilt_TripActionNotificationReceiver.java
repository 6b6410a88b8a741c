/*
 * Broadcast receiver base that, on the first onReceive, looks up the Hilt component for the
 * context and hands this receiver to handleTripAction.
 */
package nl.talririx.features.talvera.receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import app.talvera.notifications.TripActionReceiverCallback;

public abstract class Hilt_TripActionNotificationReceiver extends BroadcastReceiver {
    public volatile boolean injected = false;
    public final Object componentLock = new Object();

    @Override
    @CallSuper
    public void onReceive(Context context, Intent intent) {
        // Double-checked on a volatile flag, so the handover happens once per receiver instance.
        // The flag is set after handleTripAction, so if that call throws, the next onReceive tries
        // again.
        if (!injected) {
            synchronized (componentLock) {
                if (!injected) {
                    TripActionReceiverCallback bindings = (TripActionReceiverCallback) dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager.generatedComponent(context);
                    // Casts this to TripActionNotificationReceiver, so a ClassCastException
                    // follows if the receiver is any other subclass.
                    bindings.handleTripAction((TripActionNotificationReceiver) this);
                    injected = true;
                }
            }
        }
    }
}
