package dh;

import android.view.View;

import nl.talririx.controllers.fragments.settings.advanced.general.DepartureTimePicker;
import nl.talririx.controllers.fragments.settings.advanced.general.SettingsWidgetFragment;
import settings.AppSettings;

/**
 * R8-merged click listener; kind picks the body. Kind 5: the widget settings' home row (its
 * fragment) picks the morning departure time (AppSettings.HOME_DEPARTURE_TIME).
 */
public final class ElbeNiaActionListener implements View.OnClickListener {
    public final Object target;
    public final int kind;

    public ElbeNiaActionListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void onClick(View view) {
        if (kind == 5) {
            DepartureTimePicker.show((SettingsWidgetFragment) target, AppSettings.HOME_DEPARTURE_TIME);
        }
    }
}
