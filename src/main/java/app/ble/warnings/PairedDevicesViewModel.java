/*
 * Exposes the devices known to the shared BleDeviceManager as a read-only list flow, and opens the
 * pairing screen on request. The list is read from the manager once, in the constructor, and
 * nothing in this class updates it later.
 */
package app.ble.warnings;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import androidx.compose.runtime.internal.StabilityInferred;
import androidx.lifecycle.ViewModel;

import javax.inject.Inject;

import kotlin.collections.EmptyList;
import kotlinx.coroutines.flow.FlowKt;

import java.util.List;

import nl.talririx.features.bledevices.models.data.BleDeviceInformation;
import nl.talririx.features.bledevices.views.activities.TalririxDevicePairingActivity;
import nl.talririx.managers.ble.BleDeviceManager;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.MutableStateFlow;
import kotlinx.coroutines.flow.StateFlowKt;

@StabilityInferred(parameters = 0)
public final class PairedDevicesViewModel extends ViewModel {
    public final BleDeviceManager bleDeviceManager;
    public final StateFlow<List<BleDeviceInformation>> pairedDevices;
    public final MutableStateFlow pairedDevicesState;

    @Inject
    public PairedDevicesViewModel(Application application) {
        this.bleDeviceManager = BleDeviceManager.Companion.getInstance(application);
        // Starts empty so the flow always has a value, then is replaced straight away by the
        // manager's current list.
        this.pairedDevicesState = StateFlowKt.MutableStateFlow(EmptyList.INSTANCE);
        this.pairedDevices = FlowKt.asStateFlow(this.pairedDevicesState);
        this.pairedDevicesState.setValue(this.bleDeviceManager.getPairedDevices());
    }

    /** The connect button: pairing a (new) device starts at the pairing screen. */
    public final void connectDevice(Context context) {
        // Starts the pairing activity with an explicit intent that carries no extras.
        context.startActivity(new Intent(context, TalririxDevicePairingActivity.class));
    }
}
