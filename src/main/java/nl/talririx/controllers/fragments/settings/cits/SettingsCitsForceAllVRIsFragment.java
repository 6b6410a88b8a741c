/*
 * Builds the settings screen where one forced traffic-light movement is chosen. Each time the
 * screen resumes, it rebuilds the option list from the movement enum and marks the option that
 * matches the saved preference. It expects the multi-check layout to be bound before onResume
 * runs.
 */
package nl.talririx.controllers.fragments.settings.cits;

import app.preferences2.AppPreferences;
import app.main.core.util.text.format.TextUtil;
import app.main.ui.fragments.settings.cits.ForceMovementAction;

import java.util.LinkedHashMap;

import nl.talririx.controllers.fragments.base.settings.BaseSettingsFragment;
import nl.talririx.fmcore.models.enums.TrafficLightMovement;
import nl.talririx.views.settings.SettingsMultiCheckLayout;

public class SettingsCitsForceAllVRIsFragment extends BaseSettingsFragment {
    public SettingsMultiCheckLayout multiCheckLayout;

    @Override
    public void onResume() {
        super.onResume();
        LinkedHashMap linkedHashMap = new LinkedHashMap();
        // The saved value is lowercased, underscores become spaces, and it is capitalized, exactly
        // like the labels built below, so it can match one of the map's keys.
        String selectedTitle = TextUtil.capitalize(AppPreferences.getString(getContext(), AppPreferences.CITS_FORCED_MOVEMENT).toLowerCase().replaceAll("_", " "));
        TrafficLightMovement[] movements = TrafficLightMovement.values();
        // Only the first three movements are offered as options.
        for (int i = 0; i < 3; i++) {
            // Requires the enum to have at least three constants, or the indexing throws
            // ArrayIndexOutOfBoundsException.
            TrafficLightMovement movement = movements[i];
            // Each label maps to an action that holds this fragment and its movement.
            linkedHashMap.put(TextUtil.capitalize(movement.name().toLowerCase().replaceAll("_", " ")), new ForceMovementAction(this, movement));
        }
        // LinkedHashMap keeps insertion order, so options appear in enum declaration order.
        this.multiCheckLayout.setItems(linkedHashMap, selectedTitle);
    }

    @Override
    public String getScreenTitle() {
        return "Forced VRI movement";
    }
}
