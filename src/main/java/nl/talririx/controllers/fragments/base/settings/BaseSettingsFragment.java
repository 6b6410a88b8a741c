/*
 * Base for settings pages. It reads the settings map from a hosting SettingsActivity, or falls
 * back to an empty map when the fragment is detached or hosted elsewhere. It also clears subclass
 * view caches whenever the view is torn down.
 */
package nl.talririx.controllers.fragments.base.settings;

import java.util.HashMap;
import java.util.Map;

import nl.talririx.controllers.activities.settings.SettingsActivity;
import nl.talririx.controllers.fragments.base.BaseFragment;

public abstract class BaseSettingsFragment extends BaseFragment {
    /**
     * Callers never get null here. Without a SettingsActivity host they get a new empty map, so
     * anything written to it is not kept anywhere.
     */
    public final Map<String, String> getSettings() {
        Object activity;
        if ((activity = getActivity()) != null) {
            if (activity instanceof SettingsActivity) {
                return ((SettingsActivity) activity).getSettingsMap();
            }
            else {
                return new HashMap<>();
            }
        }
        else {
            return new HashMap<>();
        }
    }

    /** The settings page's title (none unless the page names one). */
    public String getSettingTitle() {
        return "";
    }

    @Override
    public void clearViewCache() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // This runs after the superclass teardown, so subclasses drop cached references to views
        // of the destroyed hierarchy.
        clearViewCache();
    }
}
