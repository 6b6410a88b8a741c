/*
 * Hooks the pairing activity's one-time injection to the moment its context becomes available. The
 * flag that decides whether the step still has to run lives on the activity, not on this listener.
 * A repeat callback, or a second listener built for the same activity, therefore skips the body.
 */
package app.ble.inject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import nl.talririx.features.bledevices.views.activities.TalririxDevicePairingActivity;
import nl.talririx.features.bledevices.views.activities.Hilt_TalririxDevicePairingActivity;

public final class PairingActivityInjector implements OnContextAvailableListener {
    public final Hilt_TalririxDevicePairingActivity activity;

    public PairingActivityInjector(Hilt_TalririxDevicePairingActivity hilt_TalririxDevicePairingActivity) {
        this.activity = hilt_TalririxDevicePairingActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_TalririxDevicePairingActivity hilt_TalririxDevicePairingActivity = this.activity;
        // The flag is flipped first, so a ClassCastException from the component cast below still
        // leaves it true and no retry happens.
        if (!hilt_TalririxDevicePairingActivity.injected) {
            hilt_TalririxDevicePairingActivity.injected = true;
            // Nothing to inject; only the component and activity types are checked.
            BleServiceEntry injector = (BleServiceEntry) hilt_TalririxDevicePairingActivity.generatedComponent();
            TalririxDevicePairingActivity talririxDevicePairingActivity = (TalririxDevicePairingActivity) hilt_TalririxDevicePairingActivity;
        }
    }
}
