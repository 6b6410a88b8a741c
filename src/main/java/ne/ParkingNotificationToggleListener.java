package ne;

import android.view.View;

import nl.talririx.controllers.fragments.settings.advanced.general.ParkingToggleListener;

/**
 * R8-merged click listener; kind picks the body. Kind 25: the parking settings' notification row
 * (its binding and fragment) toggles the session notification (ParkingToggleListener 0).
 */
public final class ParkingNotificationToggleListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ParkingNotificationToggleListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 25) {
            new ParkingToggleListener(0, second).onClick(view);
        }
    }
}
