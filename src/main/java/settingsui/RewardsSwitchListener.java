/*
 * Stores the Amsterdam rewards switch's new state whenever it changes, through
 * ExtraFunctionRows.store with the view's context.
 */
package settingsui;

import android.view.View;
import android.widget.CompoundButton;

import prefs.NightModePrefs;
import settings.AppSettings;
import settingsui.ExtraFunctionRows;

/** R8-merged switch listener; kind 0: the extra-functions page's Amsterdam rewards switch stores its state. */
public final class RewardsSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final View view;
    public final int kind;

    public RewardsSwitchListener(View view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        // Any other kind leaves the setting as it is.
        if (kind == 0) {
            // The rewards row can only be reached while the Amsterdam switch is on, because
            // AmsterdamSwitchListener hides the row whenever that switch is off.
            ExtraFunctionRows.store(view.getContext(), AppSettings.socratesAmsterdamRewardsEnabled, checked);
        }
    }
}
