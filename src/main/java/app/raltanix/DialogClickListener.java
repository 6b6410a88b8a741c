/*
 * Dispatches a click by the kind code, casting owner and binding to the types that code expects.
 * Kind 0 opens a 24-hour time picker seeded from an EditTripTimeView's current start time. Every
 * other kind asks the system to enable Bluetooth from a pairing fragment and ticks its toggle. A
 * mismatched owner or binding only fails, with a ClassCastException, when the click happens.
 */
package app.raltanix;

import android.app.TimePickerDialog;
import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import androidx.viewbinding.ViewBinding;

import java.util.Calendar;
import java.util.Date;

import app.binding.PairingFragmentBinding;
import app.binding.TextInputFormBinding;

import nl.talririx.R;
import nl.talririx.features.bledevices.views.fragments.pairing.TalririxDevicePairingActivateFragment;

public final class DialogClickListener implements View.OnClickListener {
    public final int kind;
    public final ViewBinding binding;
    public final Object owner;

    public DialogClickListener(Object owner, ViewBinding viewBinding, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.binding = viewBinding;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                TextInputFormBinding formBinding = (TextInputFormBinding) this.binding;
                EditTripTimeView editTripTimeView = (EditTripTimeView) this.owner;
                TripTimeSetListener tripTimeSetListener = new TripTimeSetListener(editTripTimeView, formBinding);
                // The picker opens at the hour and minute of currentStartTime, e.g. 14:05 opens at
                // 14 and 05. The chosen time goes to TripTimeSetListener together with the form
                // binding.
                Date initDate = editTripTimeView.currentStartTime;
                Calendar mcurrentTime = Calendar.getInstance();
                mcurrentTime.setTime(initDate);
                // The final true selects 24-hour mode.
                new TimePickerDialog(editTripTimeView.getContext(), R.style.Theme_Default_Dialog_TimePicker, tripTimeSetListener, mcurrentTime.get(Calendar.HOUR_OF_DAY), mcurrentTime.get(Calendar.MINUTE), true).show();
                return;
            default:
                TalririxDevicePairingActivateFragment fragment = (TalririxDevicePairingActivateFragment) this.owner;
                PairingFragmentBinding pairingBinding = (PairingFragmentBinding) this.binding;
                Intent intent = new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE);
                // 1338 is the request code the fragment's onActivityResult receives for the enable
                // prompt.
                fragment.startActivityForResult(intent, 1338);
                // The toggle is set checked as soon as the request starts, before the user has
                // answered the prompt.
                pairingBinding.bluetoothToggle.setChecked(true);
                return;
        }
    }
}
