package internal.app.core.util;

import app.prefs.PreferenceValue;

/** Settings of the legacy map controls. */
public final class AchievementSettingsHolder {
    private AchievementSettingsHolder() {
    }

    /** The follow/north button's mode (a MapFollowNorthButton.FollowMode name). */
    public static final PreferenceValue<String> MAP_FOLLOW_MODE = app.core.AppPrefs.INSTANCE.getCoreMapFollowState();
}
