/*
 * One click listener class serving three screens, chosen by kind: 0 sends a back press to the main
 * activity, 1 moves the pairing warnings fragment on to its review step, and any other value
 * cancels the users-ahead dialog. The target is held under the shared
 * View.OnCreateContextMenuListener type and cast per case, so kind and target must match or a
 * ClassCastException is thrown.
 */
package app.drararex.main;

import android.view.View;

import androidx.navigation.NavController;
import androidx.navigation.fragment.FragmentKt;

import app.ble.pairing.WarningsFragmentArgs;
import app.ble.pairing.WarningsToReviewDirections;
import app.dialogs6.UsersAheadDialog;
import app.util.NavControllerKt;

import nl.talririx.features.bledevices.views.fragments.pairing.TalririxDevicePairingWarningsFragment;
import nl.talririx.features.talvera.main.TalveRaMainActivity;
import nl.talririx.managers.ble.BleDeviceType;

public final class BackPairingClickListener implements View.OnClickListener {
    public final int kind;
    public final View.OnCreateContextMenuListener target;

    public BackPairingClickListener(View.OnCreateContextMenuListener target, int kind) {
         this.kind = kind;
         this.target = target;
    }

    @Override
    public final void onClick(View it) {
        switch (this.kind) {
            case 0:
                ((TalveRaMainActivity) this.target).onBackPressed();
                return;
            case 1:
                TalririxDevicePairingWarningsFragment fragment = (TalririxDevicePairingWarningsFragment) this.target;
                NavController controller = FragmentKt.findNavController(fragment);
                // The device type is read from the fragment's navigation arguments, so the review
                // directions carry the same device type the warnings screen was opened with.
                BleDeviceType deviceType = ((WarningsFragmentArgs) fragment.navArgs.getValue()).deviceType;
                NavControllerKt.navigateSafelyWithDirections(controller, new WarningsToReviewDirections(deviceType));
                return;
            default:
                ((UsersAheadDialog) this.target).cancel();
                return;
        }
    }
}
