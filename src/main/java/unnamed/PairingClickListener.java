package unnamed;

import android.bluetooth.BluetoothAdapter;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.navigation.fragment.NavHostFragment;

import nl.talririx.R;
import nl.talririx.controllers.fragments.flitsmeisterone.pairing.TalririxOnePairingActivateFragment;
import nl.talririx.managers.ble.BleDeviceManager;
import nl.talririx.views.LoaderButton;

/**
 * The first device generation's activate step: kind 0 is back (up, or out of pairing on its first
 * screen), 1 the connection-problem text (scans for a new device again), 2 the Bluetooth button
 * (asks the system to turn Bluetooth on).
 */
public final class PairingClickListener implements View.OnClickListener {
    public final int kind;
    public final TalririxOnePairingActivateFragment fragment;

    public PairingClickListener(int kind, TalririxOnePairingActivateFragment fragment) {
        this.kind = kind;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                if (!NavHostFragment.findNavController(fragment).navigateUp()) {
                    FragmentActivity activity = fragment.getActivity();
                    if (activity != null) {
                        activity.finish();
                    }
                }
                return;
            case 1:
                BleDeviceManager.Companion.getInstance(fragment.requireContext()).scanAndConnectNewDevice();
                return;
            default:
                ((LoaderButton) fragment._$_findCachedViewById(R.id.fmOneBluetoothButton)).setLoading(true);
                fragment.startActivityForResult(new Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE), 1338);
        }
    }
}
