package app.settings.inject;

/**
 * Member injection of SettingsActivity, which the activity component provides: the activity
 * declares nothing to inject, so the interface has no members.
 */
public interface SettingsInjector {
}
