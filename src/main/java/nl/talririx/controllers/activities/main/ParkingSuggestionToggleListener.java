package nl.talririx.controllers.activities.main;

import android.view.View;

import nl.talririx.controllers.fragments.settings.advanced.general.ParkingToggleListener;

/**
 * R8-merged click listener; kind picks the body. Kind 26: the parking settings' suggestion row (its
 * binding and fragment) toggles parking suggestions (ParkingToggleListener 1).
 */
public final class ParkingSuggestionToggleListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public ParkingSuggestionToggleListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 26) {
            new ParkingToggleListener(1, second).onClick(view);
        }
    }
}
