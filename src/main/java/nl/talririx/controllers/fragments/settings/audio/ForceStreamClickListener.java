/*
 * Handles a click on one of two force-stream options, chosen by the mode fixed at construction: 0
 * forces the alarm stream and 1 forces the media stream. Each branch writes both preferences so
 * that exactly one is true, then refreshes the fragment's toggles and logs which stream was
 * chosen. The layout and fragment are stored as Object and cast on every click, so they must be a
 * SettingsNormalLayout and a SettingsAudioStreamFragment.
 */
package nl.talririx.controllers.fragments.settings.audio;

import android.view.View;

import text.Analytics;
import app.preferences2.AppPreferences;

import nl.talririx.fmcore.data.model.StringParam;
import nl.talririx.views.settings.SettingsNormalLayout;

public final class ForceStreamClickListener implements View.OnClickListener {

    public final int mode;
    public final Object layout;
    public final Object fragment;
    public final Object forceFlag;

    public ForceStreamClickListener(int mode, Object layout, Object fragment, Object flag) {
        this.mode = mode;
        this.layout = layout;
        this.fragment = fragment;
        this.forceFlag = flag;
    }

    @Override
    public final void onClick(View view) {
        Boolean enabled = true;
        Boolean disabled = false;
        // With mode 0, media is set to false, alarm to true and the logged value is alarm. Mode 1
        // is the mirror image.
        switch (mode) {
            case 0:
                AppPreferences.setValue(((SettingsNormalLayout) layout).getContext(), AppPreferences.FORCE_MEDIA_STREAM, disabled);
                AppPreferences.setValue(((SettingsNormalLayout) layout).getContext(), AppPreferences.FORCE_ALARM_STREAM, enabled);
                ((SettingsAudioStreamFragment) fragment).updateToggles();
                Analytics.trackEvent("settings - audio - action - toggle force stream", new StringParam("value", "alarm"));
                break;
            case 1:
                AppPreferences.setValue(((SettingsNormalLayout) layout).getContext(), AppPreferences.FORCE_MEDIA_STREAM, enabled);
                AppPreferences.setValue(((SettingsNormalLayout) layout).getContext(), AppPreferences.FORCE_ALARM_STREAM, disabled);
                ((SettingsAudioStreamFragment) fragment).updateToggles();
                Analytics.trackEvent("settings - audio - action - toggle force stream", new StringParam("value", "media"));
                break;
            // Any other mode reaches throw null, which throws a NullPointerException before
            // anything is written.
            default:
                throw null;
        }
    }
}
