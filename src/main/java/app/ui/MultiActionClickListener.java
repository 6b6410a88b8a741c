/*
 * Click listener whose kind selects one of four closing actions, with every target stored under
 * the shared OnCreateContextMenuListener type. Kind 0 cancels an InfoDialog, 1 dismisses a
 * CarProfileEvent, 2 triggers back navigation on the activity hosting a pairing-reports fragment,
 * and any other value invokes a HudMenuSheet's onArrived callback.
 */
package app.ui;

import android.view.View;

import androidx.activity.ComponentActivity;

import app.dialogs.CarProfileEvent;

import app.hud.destinations.HudMenuSheet;

import nl.talririx.features.bledevices.views.fragments.pairing.TalririxDevicePairingReportsFragment;

public final class MultiActionClickListener implements View.OnClickListener {
    public final int kind;
    public final View.OnCreateContextMenuListener target;

    public MultiActionClickListener(final View.OnCreateContextMenuListener target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View v) {
        switch (kind) {
            case 0:
                ((InfoDialog) target).cancel();
                break;
            case 1:
                ((CarProfileEvent) target).dismiss();
                break;
            case 2:
                // getActivity returns null when the fragment is not attached, and then the click
                // is ignored.
                final ComponentActivity fa = ((TalririxDevicePairingReportsFragment) target).getActivity();
                if (fa != null)
                    fa.onBackPressed();
                break;
            default:
                ((HudMenuSheet) target).onArrived.invoke();
                break;
        }
    }
}
