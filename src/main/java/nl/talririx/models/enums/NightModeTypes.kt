/*
 * Maps the three night mode choices to string resources and resolves a choice from a resource id,
 * from a localized label, or from stored preferences. Each entry holds a label id, a description
 * id and an on/off id, but the lookups compare only against the label id. Any input that matches
 * nothing makes every lookup return AUTOMATIC.
 */
package nl.talririx.models.enums

import android.content.Context
import app.core.AppPrefs
import app.featureflags.FeatureAccessChecker
import app.util.getWrappedContext
import nl.talririx.R

/**
 * Nightmode types
 */
enum class NightModeTypes(val nameResId: Int, val enabledResId: Int, val onOffResId: Int) {
    AUTOMATIC(
            R.string.audiostream_automatic,
            R.string.nightmode_is_automatisch,
            R.string.audiostream_automatic),
    DARK_THEME(
            R.string.dark_theme,
            R.string.nightmode_is_always_on,
            R.string.common_on),
    LIGHT_THEME(
            R.string.light_theme,
            R.string.nightmode_is_always_off,
            R.string.common_off);

    companion object {
        /**
         * Given string resource, return NightModeType
         */
        fun fromResId(resId: Int): NightModeTypes {
            // An id that is not some entry's nameResId falls through to AUTOMATIC.
            return when (resId) {
                AUTOMATIC.nameResId -> AUTOMATIC
                DARK_THEME.nameResId -> DARK_THEME
                LIGHT_THEME.nameResId -> LIGHT_THEME
                else -> AUTOMATIC
            }
        }

        /**
         * Given string, return NightModeType
         */
        fun fromString(context: Context, string: String): NightModeTypes {
            // The labels are resolved through the wrapped context, so the string must be in that
            // context's language to match.
            return when (string) {
                context.getWrappedContext().getString(AUTOMATIC.nameResId) -> AUTOMATIC
                context.getWrappedContext().getString(DARK_THEME.nameResId) -> DARK_THEME
                context.getWrappedContext().getString(LIGHT_THEME.nameResId) -> LIGHT_THEME
                else -> AUTOMATIC
            }
        }

        /**
         * Compute current NightModeType from preference values
         */
        fun getCurrentNightmodeType(context: Context): NightModeTypes {
            // Either the automatic preference or a lack of feature access gives AUTOMATIC first,
            // so the forced dark flag is read only when neither applies.
            return if (AppPrefs.automaticNightmode.getBoolean(context) || !FeatureAccessChecker().isAccessGranted(context))
                NightModeTypes.AUTOMATIC
            else if (AppPrefs.nightmodeForceActive.getBoolean(context))
                NightModeTypes.DARK_THEME
            else
                NightModeTypes.LIGHT_THEME
        }
    }
}
