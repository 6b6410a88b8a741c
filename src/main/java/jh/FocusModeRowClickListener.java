package jh;

import android.view.View;

import nl.talririx.controllers.fragments.settings.advanced.general.DepartureTimePicker;
import nl.talririx.controllers.fragments.settings.advanced.general.SettingsWidgetFragment;
import settings.AppSettings;

/**
 * R8-merged click listener; kind picks the body. Kind 2: the widget settings' work row (its
 * fragment) picks the evening departure time (AppSettings.WORK_DEPARTURE_TIME).
 */
public final class FocusModeRowClickListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public FocusModeRowClickListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 2) {
            DepartureTimePicker.show((SettingsWidgetFragment) target, AppSettings.WORK_DEPARTURE_TIME);
        }
    }
}
