/*
 * Base class for BootCompletedBroadcastReceiver that injects the receiver once, the first time
 * onReceive runs. It looks up the generated component for the context, treats it as a
 * BootReceiverRegistry and registers the receiver with it. Subclasses must call super.onReceive,
 * as CallSuper requires, before relying on anything that registration provides.
 */
package nl.talririx.receivers.bootcompleted;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.CallSuper;

import dagger.hilt.android.internal.managers.BroadcastReceiverComponentManager;

import app.boot.BootReceiverRegistry;

public abstract class Hilt_BootCompletedBroadcastReceiver extends BroadcastReceiver {

    /**
     * Volatile, so a thread that reads true also sees the effects of the registration that
     * happened before the flag was set.
     */
    public volatile boolean injected = false;
    public final Object injectionLock = new Object();

    @CallSuper
    @Override
    public void onReceive(Context context, Intent intent) {
        // Inject only once, guarded by double-checked locking.
        if (!injected) {
            synchronized (injectionLock) {
                // The second check stops a thread that waited for the lock from registering again.
                // The cast to BootCompletedBroadcastReceiver only succeeds for that subclass.
                if (!injected) {
                    ((BootReceiverRegistry) BroadcastReceiverComponentManager.generatedComponent(context)).registerBootReceiver((BootCompletedBroadcastReceiver) this);
                    // The flag is set only after registration finishes, so no other thread can
                    // skip the lock while injection is still under way.
                    injected = true;
                }
            }
        }
    }
}
