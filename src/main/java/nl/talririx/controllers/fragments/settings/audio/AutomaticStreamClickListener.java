/*
 * Handles a click on the automatic stream option by setting both force-stream preferences to
 * false, so neither the media nor the alarm stream is forced. It then asks the fragment to refresh
 * its toggles and logs an analytics event with the value automatic. The layout is used only for
 * the context of the preference writes.
 */
package nl.talririx.controllers.fragments.settings.audio;

import android.view.View;

import text.Analytics;
import app.preferences2.AppPreferences;

import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.views.settings.SettingsNormalLayout;

public final class AutomaticStreamClickListener implements View.OnClickListener {

    public final SettingsNormalLayout layout;
    public final SettingsAudioStreamFragment fragment;

    public AutomaticStreamClickListener(SettingsNormalLayout layout, SettingsAudioStreamFragment fragment, Boolean forceAlarm, Boolean forceMedia) {
        this.layout = layout;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View view) {
        Boolean disabled = false;
        AppPreferences.setValue(layout.getContext(), AppPreferences.FORCE_MEDIA_STREAM, disabled);
        AppPreferences.setValue(layout.getContext(), AppPreferences.FORCE_ALARM_STREAM, disabled);
        // Runs after both writes, so a refresh that reads the preferences sees the new values.
        fragment.updateToggles();
        Analytics.trackEvent("settings - audio - action - toggle force stream", new StringParam("value", "automatic"));

    }

}
