package app.ble.warnings;

import android.app.Application;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import ma.b0_2;

import nl.talririx.managers.ble.BleDeviceManager;

import flow.internal.g1_2;
import flow.internal.t1_2;
import flow.internal.u1_2;

@StabilityInferred(parameters = 0)
public final class PairedDevicesViewModel extends ViewModel {
    public final BleDeviceManager bleDeviceManager;
    public final g1_2 pairedDevices;
    public final t1_2 pairedDevicesState;

    @Inject
    public PairedDevicesViewModel(Application application) {
        this.bleDeviceManager = BleDeviceManager.Companion.getInstance(application);
        // The seed value is replaced straight away below.
        this.pairedDevicesState = u1_2.a(b0_2.a);
        this.pairedDevices = l3.b.a(this.pairedDevicesState);
        // The paired list is read once, at construction. Devices paired later appear only if this
        // state is set again.
        this.pairedDevicesState.setValue(this.bleDeviceManager.getPairedDevices());
    }
}
