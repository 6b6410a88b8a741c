package app.ble.warnings;

import android.app.Application;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;
import kotlinx.coroutines.flow.FlowKt;

import nl.talririx.features.bledevices.models.data.BleDeviceInformation;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

@StabilityInferred(parameters = 0)
public final class BleDeviceInfoViewModel extends ViewModel {
    public final Application application;
    public final StateFlow<BleDeviceInformation> deviceInfo;
    public final MutableStateFlow deviceInfoState;

    @Inject
    public BleDeviceInfoViewModel(Application application) {
        this.application = application;
        // Starts with an empty name and every optional field at its default, so the screen has a value
        // before real device information arrives.
        this.deviceInfoState = StateFlowKt.MutableStateFlow(new BleDeviceInformation(""));
        // Built from deviceInfoState, so updates must be written to deviceInfoState.
        this.deviceInfo = FlowKt.asStateFlow(this.deviceInfoState);
    }

    /** The name typed for the device is kept as its nickname in the stored device list. */
    public final void onDeviceNameChanged(String name) {
        BleDeviceInformation device = (BleDeviceInformation) this.deviceInfoState.getValue();
        device.setNickname(name);
        BleDeviceInformation.Companion.persistDeviceInfo(this.application, device);
    }
}
