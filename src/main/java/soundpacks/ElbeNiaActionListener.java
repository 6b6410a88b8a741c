package soundpacks;

import android.view.View;

import nl.talririx.features.bledevices.views.fragments.WarningsFragment;

/**
 * Click listeners R8 merged into one class; kind chooses the action. 23: the device warnings
 * screen's emergency-vehicle button plays that warning on the device.
 */
public final class ElbeNiaActionListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ElbeNiaActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 23: {
                WarningsFragment fragment = (WarningsFragment) target;
                fragment.getViewModel().playEmergencyVehicle(fragment.requireContext());
                return;
            }
        }
    }
}
