package nl.talririx.controllers.activities.main;

import android.view.View;

import nl.talririx.controllers.fragments.settings.audio.ProfileClickListener;

/**
 * R8-merged click listener; kind picks the body. Kind 28: the Bluetooth profile page's HSP row (its
 * fragment) selects HSP (ProfileClickListener profile 0).
 */
public final class BluetoothProfileClickListener implements View.OnClickListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public BluetoothProfileClickListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 28) {
            new ProfileClickListener(0, first).onClick(view);
        }
    }
}
