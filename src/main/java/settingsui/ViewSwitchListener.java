/*
 * Writes a switch's new checked state to one stored setting chosen by kind, through
 * ExtraFunctionRows.store. The context comes from the view given at construction. Each instance
 * stays fixed to one kind, so one class serves three switches.
 */
package settingsui;

import android.view.View;
import android.widget.CompoundButton;

import prefs.NightModePrefs;
import settings.AppSettings;
import settingsui.ExtraFunctionRows;

/** R8-merged switch listener of the extra-functions page (its view); kind picks the stored setting: 0 impact attenuators, 1 smart traffic lights, 2 traffic jams. */
public final class ViewSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final View view;
    /**
     * 0, 1 or 2 picks a setting; any other value makes the listener do nothing.
     */
    public final int kind;

    public ViewSwitchListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Example: kind 1 with checked true stores true under smartTrafficLightsEnabled.
        switch (kind) {
            case 0:
                ExtraFunctionRows.store(view.getContext(), AppSettings.impactAttenuatorsEnabled, checked);
                break;
            case 1:
                ExtraFunctionRows.store(view.getContext(), AppSettings.smartTrafficLightsEnabled, checked);
                break;
            case 2:
                // Unlike the two settings above, this one is held in NightModePrefs, not
                // AppSettings.
                ExtraFunctionRows.store(view.getContext(), NightModePrefs.trafficJamEnabled, checked);
                break;
            default:
                break;
        }
    }
}
