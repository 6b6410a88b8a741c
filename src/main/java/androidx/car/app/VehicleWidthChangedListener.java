package androidx.car.app;

import app.preferences2.AppPreferences;
import nl.talririx.controllers.fragments.settings.cits.SettingsCitsParkingFragment;
import nl.talririx.views.settings.SettingsEditTextLayout;

/**
 * Listeners R8 merged into one class (kind-first constructor); {@code kind} picks the body. Kind 2:
 * the vehicle width row of the C-ITS vehicle settings (SettingsCitsParkingFragment) saves the
 * typed width.
 */
public final class VehicleWidthChangedListener implements SettingsEditTextLayout.OnValueChangedListener {
    public final int kind;
    public final Object first;
    public final Object second;

    public VehicleWidthChangedListener(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final boolean onValueChanged(String value) {
        switch (kind) {
            case 2:
                return ((SettingsCitsParkingFragment) this.first).savePreference(AppPreferences.VEHICLE_WIDTH, value);
            default:
                return false;
        }
    }
}
