package features

import android.content.Context

/**
 * The per-install switch of the settings home's sound-pack banner, kept with the app's other
 * feature switches (common.FeatureFlags' store); on unless switched off.
 */
object FeatureFlags {
    @JvmStatic
    fun isEnabled(context: Context): Boolean =
        context.getSharedPreferences("feature_flags", Context.MODE_PRIVATE).getBoolean("feature_sound_pack_banner", true)
}
