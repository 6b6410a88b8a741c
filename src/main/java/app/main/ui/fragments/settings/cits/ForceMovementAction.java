package app.main.ui.fragments.settings.cits;

import android.content.Context;

import app.preferences2.AppPreferences;
import nl.talririx.controllers.fragments.settings.cits.SettingsCitsForceAllVRIsFragment;
import nl.talririx.fmcore.models.enums.TrafficLightMovement;

/**
 * One row of the forced VRI movement debug screen: picking it stores the movement's name under
 * AppPreferences.CITS_FORCED_MOVEMENT, which the C-ITS traffic-light handling reads.
 */
public final class ForceMovementAction implements Runnable {
    public final SettingsCitsForceAllVRIsFragment fragment;
    public final TrafficLightMovement movement;

    public ForceMovementAction(SettingsCitsForceAllVRIsFragment fragment, TrafficLightMovement movement) {
        this.fragment = fragment;
        this.movement = movement;
    }

    @Override
    public void run() {
        Context context = fragment.getContext();
        if (context != null) {
            AppPreferences.setString(context, AppPreferences.CITS_FORCED_MOVEMENT, movement.name());
        }
    }
}
