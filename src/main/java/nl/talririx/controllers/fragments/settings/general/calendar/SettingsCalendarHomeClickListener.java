/*
 * Turns the two home-screen buttons into option codes for the owner's clickCallback: index 0 sends
 * 1, which opens calendar selection, and index 1 sends 2, which opens the system app settings,
 * matching the switch in SettingsCalendarFragment.onOptionSelected.
 */
package nl.talririx.controllers.fragments.settings.general.calendar;

import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Click listener of the calendar home screen: index 0 selects calendars, index 1 removes the permission.
 */
public final class SettingsCalendarHomeClickListener implements View.OnClickListener {
    public final int index;
    /**
     * Must be a SettingsCalendarHomeFragment, or the casts in onClick throw ClassCastException.
     */
    public final Object owner;

    public SettingsCalendarHomeClickListener(int index, Object owner) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void onClick(View view) {
        int i = this.index;
        if (i == 0) {
            Function1 clickCallback = ((SettingsCalendarHomeFragment) this.owner).clickCallback;
            // The callback is read at click time, and a null callback makes the tap do nothing.
            if (clickCallback != null) {
                Unit unit = (Unit) clickCallback.invoke(Integer.valueOf(1));
                return;
            }
            return;
        }
        // Any index other than 0 or 1 reaches throw null, which throws NullPointerException.
        if (i != 1) {
            throw null;
        }
        Function1 clickCallback2 = ((SettingsCalendarHomeFragment) this.owner).clickCallback;
        if (clickCallback2 != null) {
            Unit unit2 = (Unit) clickCallback2.invoke(Integer.valueOf(2));
        }
    }
}
