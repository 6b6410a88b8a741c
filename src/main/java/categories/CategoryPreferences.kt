package categories

import app.prefs.PreferenceValue

/**
 * Preferences that exclude report categories from the alerts. MainDrawerActivity resets them before
 * the onboarding runs, so a new user starts with the default exclusions.
 */
object CategoryPreferences {

    /** The muted speed-camera categories (SpeedCamType.CATEGORY_*), under SpeedCamType's own key and default. */
    val mutedSpeedCamCategories = PreferenceValue("pref_muted_speed_cam_categories", hashSetOf("0", "1"))

    val reportCategoryExcludedPrefs: List<PreferenceValue<*>> = listOf(mutedSpeedCamCategories)
}
