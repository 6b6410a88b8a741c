package nl.talririx.controllers.fragments.settings.general.nightmode;

import android.content.Context;

import nl.talririx.fmcore.data.model.StringParam;
import prefs.NightModePrefs;
import text.Analytics;

/**
 * A night-mode option's row action: stores the chosen mode in NightModePrefs (automatic, or the
 * dark theme forced on or off), as the Compose night-mode screen does, and shows the new choice.
 */
public final class NightModeOptionAction implements Runnable {
    public final SettingsNightModeFragment fragment;
    public final Context context;
    public final SettingsNightModeFragment.NightModeOption option;

    public NightModeOptionAction(SettingsNightModeFragment fragment, Context context, SettingsNightModeFragment.NightModeOption option) {
        this.fragment = fragment;
        this.context = context;
        this.option = option;
    }

    @Override
    public final void run() {
        boolean automatic = option == SettingsNightModeFragment.NightModeOption.AUTOMATIC;
        NightModePrefs.NIGHT_MODE_AUTOMATIC.set(context, automatic);
        if (!automatic) {
            NightModePrefs.NIGHT_MODE_ALWAYS_ON.set(context, option == SettingsNightModeFragment.NightModeOption.ALWAYS_ON);
        }
        Analytics.trackEvent("settings_night_mode_action_toggle_night_mode_auto", new StringParam("value", String.valueOf(automatic)));
        if (fragment.isAdded()) {
            fragment.updateModeViews(context);
        }
    }
}
