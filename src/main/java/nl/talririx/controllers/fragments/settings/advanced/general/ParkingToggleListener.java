/*
 * Flips one of two parking switches on SettingsParkingFragment when clicked. Index 0 handles the
 * notification switch and index 1 the suggestion switch; any other index throws a
 * NullPointerException. Each branch inverts the switch, passes its new state to
 * SettingsParkingFragment.updateNotificationViews, then stores that state under the matching
 * AppPreferences key. The view is looked up again at each step through findCachedView.
 */
package nl.talririx.controllers.fragments.settings.advanced.general;

import android.content.Context;
import android.view.View;

import app.preferences2.AppPreferences;

import nl.talririx.R;
import nl.talririx.views.settings.SettingsNormalLayout;

public final class ParkingToggleListener implements View.OnClickListener {
    public final int index;
    public final Object target;

    @Override
    public final void onClick(View v) {
        // 0: notification toggle, 1: suggestion toggle
        int index = this.index;
        if (index == 0) {
            SettingsNormalLayout parkingNotificationToggle = (SettingsNormalLayout) ((SettingsParkingFragment) target).findCachedView(R.id.parkingNotificationToggle);

            // Setting the switch to the inverse of its own state must come first, because the next
            // two steps read the switch again and rely on it holding the new value.
            parkingNotificationToggle.switchView.setChecked(!((SettingsNormalLayout) ((SettingsParkingFragment) target).findCachedView(R.id.parkingNotificationToggle)).switchView.isChecked());

            // For example, a checked switch becomes unchecked here, so false is passed on and then
            // stored.
            SettingsParkingFragment.updateNotificationViews((SettingsParkingFragment) target, ((SettingsNormalLayout) ((SettingsParkingFragment) target).findCachedView(R.id.parkingNotificationToggle)).switchView.isChecked());

            Context context = ((SettingsParkingFragment) target).getContext();
            // The stored value is read from the switch after the change, so the preference matches
            // what the user now sees.
            AppPreferences.setBoolean(context, AppPreferences.PARKING_NOTIFICATION_ENABLED, ((SettingsNormalLayout) ((SettingsParkingFragment) target).findCachedView(R.id.parkingNotificationToggle)).switchView.isChecked());
        } else if (index == 1) {
            SettingsNormalLayout parkingSuggestionToggle = (SettingsNormalLayout) ((SettingsParkingFragment) target).findCachedView(R.id.parkingSuggestionToggle);

            parkingSuggestionToggle.switchView.setChecked(!((SettingsNormalLayout) ((SettingsParkingFragment) target).findCachedView(R.id.parkingSuggestionToggle)).switchView.isChecked());

            // The suggestion branch also calls updateNotificationViews, here with the suggestion
            // switch's new state.
            SettingsParkingFragment.updateNotificationViews((SettingsParkingFragment) target, ((SettingsNormalLayout) ((SettingsParkingFragment) target).findCachedView(R.id.parkingSuggestionToggle)).switchView.isChecked());

            Context context = ((SettingsParkingFragment) target).getContext();
            // Same order as the notification branch: flip, refresh views, then persist under
            // PARKING_SUGGESTION_ENABLED.
            AppPreferences.setBoolean(context, AppPreferences.PARKING_SUGGESTION_ENABLED, ((SettingsNormalLayout) ((SettingsParkingFragment) target).findCachedView(R.id.parkingSuggestionToggle)).switchView.isChecked());
        } else {
            throw null;
        }
    }

    public ParkingToggleListener(int index, Object target) {
        this.index = index;
        this.target = target;
    }
}
