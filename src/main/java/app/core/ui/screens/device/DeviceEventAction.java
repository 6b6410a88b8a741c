package app.core.ui.screens.device;

import android.content.Context;

import nl.talririx.controllers.fragments.flitsmeisterone.TalririxOneSettingsFragment;
import nl.talririx.features.bledevices.models.data.TalririxDevice;
import nl.talririx.managers.ble.BleDeviceManager;
import nl.talririx.models.enums.ble.BleDeviceEvent;

import rx.functions.Action1;

/**
 * A device event on the first device generation's settings screen: the connection status is shown
 * again, and a device that has just connected is asked for its battery level.
 */
public final class DeviceEventAction<T> implements Action1<T> {
    public final TalririxOneSettingsFragment fragment;
    public final Context context;

    public DeviceEventAction(TalririxOneSettingsFragment fragment, Context context) {
        this.fragment = fragment;
        this.context = context;
    }

    @Override
    public final void call(T event) {
        BleDeviceManager manager = BleDeviceManager.Companion.getInstance(context);
        if (event == BleDeviceEvent.CONNECTED) {
            TalririxDevice device = manager.getConnectedDevice();
            if (device != null) {
                device.checkBatteryVoltage();
            }
        }
        fragment.updateConnectionStatus(manager.isDeviceConnected());
    }
}
