package app.ble.warnings;

import android.app.Application;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import nl.talririx.features.bledevices.models.data.BleDeviceInformation;

import flow.internal.g1_2;
import flow.internal.t1_2;
import flow.internal.u1_2;

@StabilityInferred(parameters = 0)
public final class BleDeviceInfoViewModel extends ViewModel {
    public final Application application;
    public final g1_2 deviceInfo;
    public final t1_2 deviceInfoState;

    @Inject
    public BleDeviceInfoViewModel(Application application) {
        this.application = application;
        // Starts with an empty name and every optional field null, so the screen has a value
        // before real device information arrives.
        this.deviceInfoState = u1_2.a(new BleDeviceInformation("", null, null, null, null, null, null, null, null, null, null, 2046, null));
        // Built from deviceInfoState, so updates must be written to deviceInfoState.
        this.deviceInfo = l3.b.a(this.deviceInfoState);
    }
}
