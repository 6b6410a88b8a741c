package app.common.controllers.fragments.settings.advanced.signaling;

import java.util.Map;

import app.preferences2.AppPreferences;
import nl.talririx.controllers.fragments.settings.advanced.signaling.SettingsWhenFragment;

/**
 * One option of the signal's "when" page: on its choice (the multi-check layout has already moved
 * the check mark) the option's seconds in advance are stored in the signal's preference.
 */
public final class SecondsSelectListener implements Runnable {
    public final int seconds;
    public final SettingsWhenFragment.SecondsOptionsBinder binder;
    public final Map options;

    public SecondsSelectListener(int seconds, SettingsWhenFragment.SecondsOptionsBinder binder, Map options) {
        this.seconds = seconds;
        this.binder = binder;
        this.options = options;
    }

    @Override
    public void run() {
        AppPreferences.setInteger(binder.getView().getContext(), binder.preference, seconds);
    }
}
