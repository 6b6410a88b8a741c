/*
 * Runs the device activity's one-time injection step when its context becomes available. The
 * activity's own injected flag is the shared state, so the body runs at most once however often
 * the callback fires.
 */
package app.ble.inject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import nl.talririx.features.bledevices.views.activities.DeviceActivity;
import nl.talririx.features.bledevices.views.activities.Hilt_DeviceActivity;

public final class DeviceActivityInjector implements OnContextAvailableListener {
    public final Hilt_DeviceActivity activity;

    public DeviceActivityInjector(Hilt_DeviceActivity hilt_DeviceActivity) {
        this.activity = hilt_DeviceActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        Hilt_DeviceActivity hilt_DeviceActivity = this.activity;
        // The flag is set before the two casts, so if either cast throws ClassCastException the
        // flag stays true and a later callback will not retry.
        if (!hilt_DeviceActivity.injected) {
            hilt_DeviceActivity.injected = true;
            // Nothing to inject; only the component and activity types are checked.
            BleInjector injector = (BleInjector) hilt_DeviceActivity.generatedComponent();
            DeviceActivity deviceActivity = (DeviceActivity) hilt_DeviceActivity;
        }
    }
}
