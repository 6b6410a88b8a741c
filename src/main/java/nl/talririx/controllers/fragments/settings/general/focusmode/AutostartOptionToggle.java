package nl.talririx.controllers.fragments.settings.general.focusmode;

import android.content.Context;

import app.prefs.PreferenceValue;
import nl.talririx.views.settings.SettingsNormalLayout;

/**
 * The focus-mode autostart page's switches: a tap flips the stored setting, shows it on the row
 * and refreshes the page's description (as the Compose focus-mode screen stores its choices).
 */
public final class AutostartOptionToggle {
    private AutostartOptionToggle() {
    }

    public static void toggle(Context context, SettingsFocusModeAutostartFragment fragment, SettingsNormalLayout row, PreferenceValue<Boolean> pref) {
        boolean enabled = !pref.isEnabled(context);
        pref.set(context, enabled);
        row.setChecked(enabled);
        fragment.updateDescription(context);
    }
}
