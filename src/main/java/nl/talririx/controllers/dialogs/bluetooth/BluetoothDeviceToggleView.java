package nl.talririx.controllers.dialogs.bluetooth;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

/**
 * One Bluetooth device of the link dialog: its name and a switch that links it for auto-start or
 * unlinks it; each change goes to the listener with the device's address and name.
 */
public final class BluetoothDeviceToggleView extends LinearLayout {

    /** Told when a device's switch is changed (the Bluetooth auto-start page stores the linked devices). */
    public interface DeviceToggleListener {
        void onDeviceToggled(String deviceAddress, String deviceName, boolean enabled);
    }

    public BluetoothDeviceToggleView(Context context, String deviceAddress, String deviceName, boolean linked, DeviceToggleListener listener) {
        super(context);
        setOrientation(HORIZONTAL);
        TextView name = new TextView(context);
        name.setText(deviceName);
        addView(name, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));
        SwitchCompat toggle = new SwitchCompat(context);
        toggle.setChecked(linked);
        toggle.setOnCheckedChangeListener((button, checked) -> listener.onDeviceToggled(deviceAddress, deviceName, checked));
        addView(toggle, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }
}
