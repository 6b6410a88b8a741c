/*
 * Turns a view click into one of several actions, chosen by the kind given at construction, on a
 * target stored as KeyEvent.Callback. Kind 0 does nothing, 1 finishes the alert activity, 2 closes
 * the dialog with false, and any other kind posts TRUE to the HUD view model's clicked value.
 */
package app.adapters;

import android.view.KeyEvent;
import android.view.View;

import app.ui.autohide.DeviceButtonDialog;
import nl.talririx.controllers.activities.telvavex.TelvaVexAlertActivity;
import nl.talririx.features.hud.views.activities.HUDActivity;
import nl.talririx.views.nightmode.NightmodeFMTextInput;

// 0: NightmodeFMTextInput
// 1: TelvaVexAlertActivity
// 2: DeviceButtonDialog
// 3: HUDActivity
public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final KeyEvent.Callback target;

    /**
     * Nothing checks that target matches kind, so a mismatch shows up as a ClassCastException on
     * the first click.
     */
    public ClickDispatcher(final KeyEvent.Callback target, final int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(final View view) {
        switch (this.kind) {
            case 0:
                return;
            case 1:
                TelvaVexAlertActivity telvaVexAlertActivity = (TelvaVexAlertActivity) this.target;
                telvaVexAlertActivity.finish();
                return;
            case 2:
                DeviceButtonDialog deviceButtonDialog = (DeviceButtonDialog) this.target;
                deviceButtonDialog.close(false);
                return;
            // Kinds above 2 also reach this branch and cast the target to HUDActivity.
            default:
                HUDActivity hUDActivity = (HUDActivity) this.target;
                hUDActivity.getViewModel().clicked.postValue(Boolean.TRUE);
                return;
        }
    }
}
