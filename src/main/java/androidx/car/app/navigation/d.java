/*
 * Defers one of four actions on a stored target until run is called, and the kind passed at
 * construction picks the action. The target must have the type that kind's branch casts to, or run
 * throws ClassCastException.
 */
package androidx.car.app.navigation;

import android.util.Log;

import androidx.fragment.app.Fragment;

import c5.DeviceWarningItemUpdate;

import nl.talririx.features.bledevices.views.fragments.pairing.TalririxDevicePairingReportsFragment;

public final class d implements Runnable {

    public final int kind;
    public final Object target;

    /**
     * Takes the target first and the kind second, the reverse of the field order.
     */
    public d(Object delegate, int id) {
        this.kind = id;
        this.target = delegate;
    }

    // Runs one of several callbacks on the target, chosen by the kind given at construction.
    @Override
    public final void run() {
        int i = this.kind;
        Object obj = this.target;
        switch (i) {
            case 0:
                ((NavigationManagerCallback) obj).onAutoDriveEnabled();
                return;
            case 1:
                ((Fragment) obj).startPostponedEnterTransition();
                return;
            case 2:
                DeviceWarningItemUpdate.IntentRequest createCallback = (DeviceWarningItemUpdate.IntentRequest) obj;
                // Kind 2 logs a timeout warning with the intent's action, then completes the
                // request's result with null. Because trySetResult is used, a result that is
                // already set stays in place and no exception is raised.
                Log.w("FirebaseMessaging", "Service took too long to process intent: " + createCallback.intent.getAction() + " finishing.");
                createCallback.result.trySetResult(null);
                return;
            // Any kind other than 0, 1 or 2 expects a TalririxDevicePairingReportsFragment.
            default:
                TalririxDevicePairingReportsFragment talririxDevicePairingReportsFragment = (TalririxDevicePairingReportsFragment) obj;
                talririxDevicePairingReportsFragment.showSmiley();
                return;
        }
    }
}
