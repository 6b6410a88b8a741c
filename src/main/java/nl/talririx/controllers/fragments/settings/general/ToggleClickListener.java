/*
 * Handles clicks on settings toggle rows, choosing behaviour by an integer action code fixed at
 * construction. Each case reads the current stored value and inverts it. It then updates the row's
 * switch, persists the new value, and logs an analytics event whose "value" parameter is "true" or
 * "false". Cases 0 and 1 reach views through the mapview fragment and a Context through the anchor
 * view. Cases 5 and 6 use the row itself for both.
 */
package nl.talririx.controllers.fragments.settings.general;

import android.content.Context;
import android.view.View;

import shared.core.data.util.AchievementSettingsHolder;
import text.Analytics;
import app.preferences2.AppPreferences;
import settings.AppSettings;
import nl.talririx.fmcore.utils.settings.FeatureChecker;

import nl.talririx.R;
import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.fmcore.views.nightmode.NightmodeTextView;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * The constructor takes plain Objects. For actions 0 and 1 fragment must be a SettingsMapviewFragment
 * and anchor a View; for 5 and 6 fragment is a SettingsNormalLayout row. Otherwise onClick throws
 * ClassCastException.
 */
public final class ToggleClickListener implements View.OnClickListener {
    // 0 toggles north-always-up, 1 toggles automatic zoom, 5 the startup sound, 6 no sounds while calling.
    public final int action;
    public final Object fragment;
    public final Object anchor;

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                FeatureChecker featureChecker = AchievementSettingsHolder.northAlwaysUp;
                Context context = ((View) this.anchor).getContext();
                // The new state is the inverse of the stored one, for example stored false gives
                // true. The switch is set to it before the stored value is written.
                boolean northAlwaysUp = !featureChecker.isEnabled(context);
                ((SettingsNormalLayout) ((SettingsMapviewFragment) this.fragment).findCachedView(R.id.northAlwaysUp)).switchView.setChecked(northAlwaysUp);
                Context context2 = ((View) this.anchor).getContext();
                // The anchor's Context is fetched again for the write, so the anchor must still be
                // a View here.
                featureChecker.setEnabled(context2, northAlwaysUp);
                Analytics.logEvent("settings - mapview - action - toggle north always up enabled", new StringParam("value", String.valueOf(northAlwaysUp)));
                return;
            case 1:
                FeatureChecker featureChecker2 = AchievementSettingsHolder.automaticZoom;
                Context context3 = ((View) this.anchor).getContext();
                boolean automaticZoom = !featureChecker2.isEnabled(context3);
                ((SettingsNormalLayout) ((SettingsMapviewFragment) this.fragment).findCachedView(R.id.automaticZoom)).switchView.setChecked(automaticZoom);
                Context context4 = ((View) this.anchor).getContext();
                featureChecker2.setEnabled(context4, automaticZoom);
                NightmodeTextView automaticZoomDescription = (NightmodeTextView) ((SettingsMapviewFragment) this.fragment).findCachedView(R.id.automaticZoomDescription);
                // The description text follows the new state, using the "activated" string when
                // zoom is now on and the "deactivated" string otherwise.
                automaticZoomDescription.setText(((SettingsMapviewFragment) this.fragment).getString(automaticZoom ? R.string.automatic_zoom_description__activated : R.string.automatic_zoom_description__deactivated));
                Analytics.logEvent("settings - mapview - action - toggle automatic zoom enabled", new StringParam("value", String.valueOf(automaticZoom)));
                return;
            case 5:
                // The audio settings page's startup sound row (the row is in fragment).
                SettingsNormalLayout startupRow = (SettingsNormalLayout) this.fragment;
                boolean startup = !AppPreferences.getBoolean(startupRow.getContext(), AppPreferences.STARTUP_SOUND);
                // Unlike cases 0 and 1, the preference is written before the switch is updated.
                AppPreferences.setBoolean(startupRow.getContext(), AppPreferences.STARTUP_SOUND, startup);
                startupRow.switchOnOff.setChecked(startup);
                Analytics.logEvent("settings - audio - action - startup sound", new StringParam("value", String.valueOf(startup)));
                return;
            case 6:
                // The audio settings page's no-sounds-while-calling row (the row is in fragment).
                SettingsNormalLayout callingRow = (SettingsNormalLayout) this.fragment;
                // Read and written through AppSettings rather than AppPreferences, with the row's
                // own Context.
                boolean calling = !AppSettings.soundsWhileCalling.getBoolean(callingRow.getContext());
                AppSettings.soundsWhileCalling.putBoolean(callingRow.getContext(), calling);
                callingRow.switchOnOff.setChecked(calling);
                Analytics.logEvent("settings - audio - action - sounds while calling", new StringParam("value", String.valueOf(calling)));
                return;
            default:
                // Any other action throws a NullPointerException here.
                throw null;
        }
    }

    /** The audio settings page's form: the row and the action (5 or 6). */
    public ToggleClickListener(Object row, int action) {
        // The anchor is null, which only works for actions that never read it, such as 5 and 6.
        this(action, row, null);
    }

    /**
     * No argument is checked here. An invalid action or wrong object type only fails when onClick
     * runs.
     */
    public ToggleClickListener(int action, Object fragment, Object anchor) {
        this.action = action;
        this.fragment = fragment;
        this.anchor = anchor;
    }
}
