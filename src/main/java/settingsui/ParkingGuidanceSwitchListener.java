/*
 * Writes the parking-guidance switch's new state to its stored setting through
 * ExtraFunctionRows.store, using the view's context.
 */
package settingsui;

import android.view.View;
import android.widget.CompoundButton;

import prefs.NightModePrefs;
import settings.AppSettings;
import settingsui.ExtraFunctionRows;

/** R8-merged switch listener; kind 0: the extra-functions page's parking-guidance switch stores its state. */
public final class ParkingGuidanceSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;
    public final Object row;
    public final View view;

    public ParkingGuidanceSwitchListener(int kind, Object row, View view) {
        this.kind = kind;
        this.row = row;
        this.view = view;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Any kind other than 0 leaves the stored setting unchanged.
        if (kind == 0) {
            // The button argument is not consulted, so checked alone decides the stored value.
            ExtraFunctionRows.store(view.getContext(), AppSettings.parkingGuidanceEnabled, checked);
        }
    }
}
