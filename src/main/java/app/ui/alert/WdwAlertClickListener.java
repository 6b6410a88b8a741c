package app.ui.alert;

import android.view.View;

import nl.talririx.controllers.activities.wdw.WdwAlertActivity;

/**
 * A click changes no view state, and the listener keeps none itself.
 */
public final class WdwAlertClickListener implements View.OnClickListener {

    @Override
    public final void onClick(View view) {
        // Only reads the activity's static state; the value is not used.
        int i = WdwAlertActivity.initialState;
    }
}
