/*
 * Click listener that serves three actions, chosen by switchId, over an untyped owner and target.
 * Mode 0 hands a destination to the pick handler. Mode 1 plays a test sound on the pairing
 * warnings fragment and shows a temporary screen on the device. Any other value passes a dialog to
 * a callback. The clicked view itself is ignored.
 */
package app.views;

import android.view.View;
import android.widget.ImageView;

import nl.talririx.features.bledevices.models.data.two.screen.enums.TalririxTwoScreen;
import nl.talririx.features.bledevices.models.enums.AlarmSounds;
import nl.talririx.features.bledevices.views.fragments.pairing.TalririxDevicePairingWarningsFragment;
import nl.talririx.fmcore.models.data.destinations.Destination;

import app.ble.inject.TwoScreenViewModel;
import app.dialogs6.ConfirmationDialog;
import app.main.ui.DestinationPickHandler;

import kotlin.jvm.functions.Function1;

public final class ClickHandler implements View.OnClickListener {
    public final int switchId;
    public final Object owner;
    public final Object target;

    public ClickHandler(int switchId, Object owner, Object target) {
        this.switchId = switchId;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (this.switchId) {
            case 0:
                ((DestinationPickHandler) this.owner).invoke((Destination) this.target);
                return;
            // Test sound first, then the temporary screen; the fragment's view model must be a
            // TwoScreenViewModel, or the cast throws.
            case 1:
                ImageView prev = (ImageView) this.target;
                AlarmSounds sound = AlarmSounds.CLUSTER_D;
                TalririxDevicePairingWarningsFragment frag = (TalririxDevicePairingWarningsFragment) this.owner;
                frag.playTestSound(prev, sound);
                ((TwoScreenViewModel) frag.getViewModel()).showTemporaryScreen(TalririxTwoScreen.WARNING_ALERT, 3000L);
                return;
            default:
                ((Function1) this.owner).invoke((ConfirmationDialog) this.target);
        }
    }
}
