package features

import android.content.Context

/**
 * The per-install switch of the settings home's sound-pack banner, one of the app's
 * feature switches (common.FeatureFlags); on unless switched off.
 */
object FeatureFlags {
    @JvmStatic
    fun isEnabled(context: Context): Boolean =
        common.FeatureFlags.SOUND_PACK_BANNER.isEnabled(context)
}
