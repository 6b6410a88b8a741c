/*
 * Callback built once per SettingsCalendarFragment and given to every CalendarAccessFragment it
 * shows, so those screens steer their owner by returning an integer.
 */
package nl.talririx.controllers.fragments.settings.advanced.calendar;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import calendar.CalendarExplanationFragment;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

/**
 * Maps the access screen's integer result. 1 shows the explanation screen with slide animations, 2
 * opens this app's system details page, and any other value does nothing. The return value is
 * always Unit.INSTANCE.
 */
public final class PermissionResultHandler implements Function1 {

    /**
     * The fragment whose navigation and activity launches this handler drives.
     */
    public final SettingsCalendarFragment calendarFragment;

    @Override
    public Object invoke(Object obj) {
        // A null argument causes a NullPointerException and a non-Number causes a
        // ClassCastException before any branch runs.
        int i = ((Number) obj).intValue();
        if (i != 1) {
            if (i == 2) {
                SettingsCalendarFragment settingsCalendarFragment = this.calendarFragment;
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                SettingsCalendarFragment settingsCalendarFragment2 = this.calendarFragment;
                StringBuilder stringBuilder = new StringBuilder("package:");
                Context activity = settingsCalendarFragment2.getActivity();
                // If the fragment has no activity, StringBuilder appends the text "null", so the
                // URI becomes "package:null".
                stringBuilder.append(activity != null ? activity.getPackageName() : null);
                intent.setData(Uri.parse(stringBuilder.toString()));
                // SettingsCalendarFragment.onActivityResult matches request code 8271 and then
                // checks the permission again.
                settingsCalendarFragment.startActivityForResult(intent, 8271);
            }
        } else {
            SettingsCalendarFragment settingsCalendarFragment3 = this.calendarFragment;
            CalendarExplanationFragment calendarExplanationFragment = new CalendarExplanationFragment();
            int flagNone = SettingsCalendarFragment.FLAG_NONE;
            // Passing false chooses the replaceChildFragment branch that sets the slide animations
            // and adds the extra call, unlike the access screens, which pass true.
            settingsCalendarFragment3.replaceChildFragment(calendarExplanationFragment, false);
        }
        return Unit.INSTANCE;
    }

    public PermissionResultHandler(SettingsCalendarFragment calendarFragment) {
        this.calendarFragment = calendarFragment;
    }
}
