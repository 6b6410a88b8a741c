package events;

import android.content.SharedPreferences;

import nl.talririx.controllers.fragments.settings.general.SettingsElbeNiaFragment;

import settings.AppSettings;

/**
 * The sound-pack settings' preference listener (kind 1): when a pack is bought, downloaded or
 * chosen, or its custom speech turned on or off (by the page's dialogs or elsewhere), the page is
 * built again from the stored values.
 */
public final class SoundPackChangeListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    public final SettingsElbeNiaFragment fragment;
    public final int kind;

    public SoundPackChangeListener(SettingsElbeNiaFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences preferences, String key) {
        if (key == null) {
            return;
        }
        if (key.equals(AppSettings.downloadedKey.key) || key.equals(AppSettings.purchasedKey.key)
                || key.equals(AppSettings.spokenWarningsPackKey.key) || key.equals(AppSettings.navInstructionsPackKey.key)
                || key.equals(AppSettings.spokenWarningsEnabledSetting.key) || key.equals(AppSettings.navInstructionsEnabledSetting.key)) {
            fragment.refreshSoundPacks();
        }
    }
}
