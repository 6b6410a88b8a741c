package warningsettings;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.navigation.fragment.NavHostFragment;

import app.util.NavControllerKt;
import nl.talririx.R;
import nl.talririx.controllers.fragments.settings.general.warning.signaling.SettingsBaseSignalFragmentArgs;
import nl.talririx.models.enums.SignalScreens;

/**
 * R8-merged row listener of the view-based warnings settings page (its fragment); kind picks the
 * row: 0 speed traps, 1 wrong-way drivers, 2 environmental zones, 3 average speed checks, 4
 * incidents. Each opens the signal settings page of its screen.
 */
public final class WarningRowClickListener implements View.OnClickListener {
    public final Fragment fragment;
    public final int kind;

    public WarningRowClickListener(Fragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: openSignalPage(fragment, SignalScreens.SPEED_TRAPS); break;
            case 1: openSignalPage(fragment, SignalScreens.WRONG_WAY_DRIVER); break;
            case 2: openSignalPage(fragment, SignalScreens.ENVIRONMENT_ZONE); break;
            case 3: openSignalPage(fragment, SignalScreens.AVG_SPEED_CHECKS); break;
            case 4: openSignalPage(fragment, SignalScreens.INCIDENTS); break;
        }
    }

    /** Opens the signal settings page (SettingsBaseSignalFragment) about the screen. */
    static void openSignalPage(Fragment fragment, SignalScreens screen) {
        NavControllerKt.navigateSafely(NavHostFragment.findNavController(fragment), R.id.action_settingsWarningFragment_to_settingsBaseSignalFragment,
                new SettingsBaseSignalFragmentArgs(new SignalScreens[]{screen}, false).toBundle());
    }
}
