package nl.talririx.controllers.fragments.settings.advanced.general;

import android.app.TimePickerDialog;
import android.content.Context;
import android.text.format.DateFormat;

import app.prefs.PreferenceValue;
import nl.talririx.models.data.DepartureTime;

/**
 * The widget settings' time rows: a time picker starting at the stored departure time; the chosen
 * time is stored and the screen shows it.
 */
public final class DepartureTimePicker {
    private DepartureTimePicker() {
    }

    public static void show(SettingsWidgetFragment fragment, PreferenceValue<DepartureTime> preference) {
        Context context = fragment.getContext();
        if (context == null) {
            return;
        }
        DepartureTime current = preference.get(context);
        new TimePickerDialog(context, (picker, hour, minute) -> {
            preference.set(context, new DepartureTime(hour, minute));
            fragment.loadDepartureTimes(context);
        }, current.getHour(), current.getMinute(), DateFormat.is24HourFormat(context)).show();
    }
}
