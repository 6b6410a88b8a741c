/*
 * Builds the dialog's whole content once, in the constructor. A new view model is asked to load
 * the bonded devices, and the state it then holds is read. The content is a description, followed
 * by one toggle row per device when that state is the connected one, all inside a scroll view.
 * Each row gets the caller's listener and its starting switch position. The dialog keeps no state
 * of its own and does not follow later changes of the view model.
 */
package nl.talririx.controllers.dialogs.bluetooth;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import java.util.Map;

import app.dialogs5.BluetoothDialogViewModel;
import nl.talririx.R;

/**
 * The Bluetooth auto-start page's link dialog: the phone's paired Bluetooth devices, each with a
 * switch that is on while the device is linked (BluetoothDialogViewModel reads them, as for the
 * Compose page's dialog). Without Bluetooth or paired devices it says so instead.
 */
public final class BluetoothDialog extends AlertDialog {

    public BluetoothDialog(Context context, BluetoothDeviceToggleView.DeviceToggleListener listener) {
        super(context);
        // The view model is made directly from the application context, not the dialog's context.
        BluetoothDialogViewModel viewModel = new BluetoothDialogViewModel((Application) context.getApplicationContext());
        viewModel.loadBondedDevices();
        // The state is read once, straight after loading, so the dialog shows that snapshot only.
        BluetoothDialogViewModel.State state = viewModel.getUiState().getValue().getState();
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        TextView description = new TextView(context);
        description.setText(state.getDescriptionResId());
        list.addView(description);
        // Any other state shows its description alone.
        if (state instanceof BluetoothDialogViewModel.State.BluetoothDeviceConnected) {
            BluetoothDialogViewModel.State.BluetoothDeviceConnected connected = (BluetoothDialogViewModel.State.BluetoothDeviceConnected) state;
            Map<String, String> linked = connected.getLinkedBluetoothDevices();
            for (BluetoothDevice device : connected.getAllDevices()) {
                String address = device.getAddress();
                // A device with a null name is titled by its address instead.
                String name = device.getName() != null ? device.getName() : address;
                // The switch starts on when the linked map has the address as a key; the map's
                // values are not read here.
                list.addView(new BluetoothDeviceToggleView(context, address, name, linked.containsKey(address), listener));
            }
        }
        ScrollView scroll = new ScrollView(context);
        scroll.addView(list);
        setView(scroll);
        // The null listener means OK only closes the dialog, since AlertDialog dismisses itself on
        // a button tap.
        setButton(BUTTON_POSITIVE, context.getString(R.string.action_ok), (DialogInterface.OnClickListener) null);
    }
}
