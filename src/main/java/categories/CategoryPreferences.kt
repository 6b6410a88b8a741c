package categories

import app.prefs.PreferenceValue
import nl.talririx.fmcore.data.model.reports.SpeedCamType

/**
 * Preferences that exclude report categories from the alerts. MainDrawerActivity resets them before
 * the onboarding runs, so a new user starts with the default exclusions.
 */
object CategoryPreferences {

    /** The muted speed-camera categories (SpeedCamType.CATEGORY_*). */
    val reportCategoryExcludedPrefs: List<PreferenceValue<*>> = listOf(SpeedCamType.mutedCategoriesPreference)
}
