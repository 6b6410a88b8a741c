package switches;

import android.view.View;
import android.widget.CompoundButton;

import prefs.NightModePrefs;
import settings.AppSettings;
import settingsui.ExtraFunctionRows;

/** R8-merged switch listener of the extra-functions page; kind picks the stored setting: 1 CITS abroad, 2 Infrabel, 3 closed lanes and dynamic maximum speed. */
public final class FeatureSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public final int kind;

    public FeatureSwitchListener(int kind) {
        this.kind = kind;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean checked) {
        switch (kind) {
            case 1:
                ExtraFunctionRows.store(button.getContext(), NightModePrefs.citsAbroadEnabled, checked);
                break;
            case 2:
                ExtraFunctionRows.store(button.getContext(), NightModePrefs.infrabelEnabled, checked);
                break;
            case 3:
                ExtraFunctionRows.store(button.getContext(), AppSettings.closedLanesEnabled, checked);
                break;
            default:
                break;
        }
    }
}
