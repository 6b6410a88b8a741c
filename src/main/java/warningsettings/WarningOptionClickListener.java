package warningsettings;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.util.NavControllerKt;
import nl.talririx.R;
import nl.talririx.models.enums.SignalScreens;

/**
 * R8-merged row listener of the view-based warnings settings page (its fragment); kind picks the
 * row: 0 animals, 1 the tunnel row (hop hop gas erop), 2 slow-moving vehicles (their own settings
 * page), 3 traffic jams, 4 hotspots. The others open the signal settings page of their screen.
 */
public final class WarningOptionClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public WarningOptionClickListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: WarningRowClickListener.openSignalPage(fragment, SignalScreens.ANIMALS); break;
            case 1: WarningRowClickListener.openSignalPage(fragment, SignalScreens.HOP_HOP_GAS_EROP); break;
            case 2:
                NavControllerKt.navigateSafely(NavHostFragment.findNavController(fragment), R.id.action_settingsWarningFragment_to_slowMovingVehicleWarningSettingsFragment, null);
                break;
            case 3: WarningRowClickListener.openSignalPage(fragment, SignalScreens.TRAFFIC_JAMS); break;
            case 4: WarningRowClickListener.openSignalPage(fragment, SignalScreens.HOTSPOTS); break;
        }
    }
}
