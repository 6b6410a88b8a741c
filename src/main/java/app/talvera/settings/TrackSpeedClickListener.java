/*
 * Toggles the privacy screen's save-speed-per-trip setting on click. It flips the switch's state,
 * logs the new state, stores it as a preference, and then sets the switch to match.
 */
package app.talvera.settings;

import android.view.View;

import app.notification.PreferenceKeys;

import nl.talririx.features.talvera.main.settings.TalveRaPrivacySettingsFragment;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.views.settings.SettingsNormalLayout;

import text.Analytics;

public final class TrackSpeedClickListener implements android.view.View.OnClickListener {
    public final TalveRaPrivacySettingsFragment fragment;
    public final SettingsNormalLayout layout;

    public TrackSpeedClickListener(SettingsNormalLayout settingsNormalLayout, TalveRaPrivacySettingsFragment talveRaPrivacySettingsFragment) {
        this.layout = settingsNormalLayout;
        this.fragment = talveRaPrivacySettingsFragment;
    }

    @Override
    public final void onClick(View v) {
        StringParam[] parameters = new StringParam[1];
        SettingsNormalLayout layout = this.layout;
        TalveRaPrivacySettingsFragment fragment = this.fragment;
        // Reads the switch before it changes, so a switch showing on yields isOn false.
        boolean isOn = !layout.switchOnOff.isChecked();
        TalveRaSettingsViewModel viewModel = (TalveRaSettingsViewModel) fragment.tripHistoryViewModelLazy.getValue();
        // getClass() throws a NullPointerException here if the view model is null, before anything
        // is logged or stored.
        viewModel.getClass();
        parameters[0] = new StringParam("isOn", String.valueOf(isOn));
        Analytics.trackEvent(viewModel.application, "trip_logging_settings_track_speed", parameters);
        // Stored through the view model's application, the same context the analytics call uses.
        PreferenceKeys.talveRaSaveSpeedPerTrip.set(viewModel.application, isOn);
        // The switch is updated last, after the preference write, so it shows the value that was
        // stored.
        layout.switchOnOff.setChecked(isOn);
    }
}
