package togglehandlers;

import android.widget.CompoundButton;

import nl.talririx.controllers.activities.incorrectgps.IncorrectGpsActivity;
import settings.AppSettings;

/**
 * The incorrect-GPS screen's switch (kind 1): a checked switch keeps the warning on, so the
 * "incorrect GPS" setting (which turns the check off) stores the opposite of the switch.
 */
public final class CheckedChangeHandler implements CompoundButton.OnCheckedChangeListener {
    public final IncorrectGpsActivity activity;
    public final int kind;

    public CheckedChangeHandler(IncorrectGpsActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppSettings.incorrectGpsSetting.putBoolean(this.activity, !isChecked);
    }
}
