package fieldwatchers;

import app.preferences2.AppPreferences;
import nl.talririx.controllers.fragments.settings.cits.SettingsCitsParkingFragment;
import nl.talririx.views.settings.SettingsEditTextLayout;

/**
 * Saves a number typed in one of the C-ITS vehicle settings rows (SettingsCitsParkingFragment); kind
 * names the row: 0 the vehicle height, 1 the trailer weight.
 */
public final class FieldWatcher implements SettingsEditTextLayout.OnValueChangedListener {
    public final SettingsCitsParkingFragment fragment;
    public final SettingsEditTextLayout layout;
    public final int kind;

    public FieldWatcher(SettingsCitsParkingFragment fragment, SettingsEditTextLayout layout, int kind) {
        this.fragment = fragment;
        this.layout = layout;
        this.kind = kind;
    }

    @Override
    public boolean onValueChanged(String value) {
        switch (kind) {
            case 0:
                return fragment.savePreference(AppPreferences.VEHICLE_HEIGHT, value);
            case 1:
                return fragment.savePreference(AppPreferences.VEHICLE_WEIGHT_TRAILER, value);
            default:
                return false;
        }
    }
}
