/*
 * Handles a click for one of two screens chosen by actionType: 0 opens the parking screen from a
 * Parking4411DashboardView, and any other value finishes a WdwAlertActivity. The target is held as
 * KeyEvent.Callback, which views and activities both implement, and is cast on click.
 */
package app.callbacks6;

import android.view.KeyEvent;
import android.view.View;

import nl.talririx.controllers.activities.wdw.WdwAlertActivity;
import nl.talririx.views.Parking4411DashboardView;

public final class ParkingOrCloseClickListener implements View.OnClickListener {
    public final int actionType;
    public final KeyEvent.Callback target;

    public ParkingOrCloseClickListener(KeyEvent.Callback target, int actionType) {
        this.actionType = actionType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        KeyEvent.Callback callback = this.target;
        switch(this.actionType) {
            case 0:
                Parking4411DashboardView parking4411DashboardView = (Parking4411DashboardView)callback;
                parking4411DashboardView.openParkingScreen();
                break;
            default:
                WdwAlertActivity activity = (WdwAlertActivity)callback;
                activity.finish();
        }
    }
}
