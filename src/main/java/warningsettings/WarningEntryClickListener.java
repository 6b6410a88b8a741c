package warningsettings;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.util.NavControllerKt;
import nl.talririx.R;
import nl.talririx.models.enums.SignalScreens;

/**
 * R8-merged row listener of the view-based warnings settings page (its fragment); kind picks the
 * row: 0 bridge openings, 1 weaving section Sliedrecht, 2 service vehicles in Flanders (their own
 * settings page), 3 safety vehicles. The others open the signal settings page of their screen.
 */
public final class WarningEntryClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public WarningEntryClickListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: WarningRowClickListener.openSignalPage(fragment, SignalScreens.BRIDGE_OPENINGS); break;
            case 1: WarningRowClickListener.openSignalPage(fragment, SignalScreens.WEEFVAK_SLIEDRECHT); break;
            case 2:
                NavControllerKt.navigateSafely(NavHostFragment.findNavController(fragment), R.id.action_settingsWarningFragment_to_serviceVehicleFlandersWarningSettingsFragment, null);
                break;
            case 3: WarningRowClickListener.openSignalPage(fragment, SignalScreens.SAFETY_VEHICLES); break;
        }
    }
}
