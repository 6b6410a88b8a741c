package common

import android.content.Context

/** Features that can be switched per install (stored in the app's preferences, on by default). */
enum class FeatureFlags(private val key: String, private val defaultValue: Boolean) {
    ROUTE_WARNINGS("feature_route_warnings", true),
    SOUND_PACK_BANNER("feature_sound_pack_banner", true);

    fun isEnabled(context: Context): Boolean =
        context.getSharedPreferences("feature_flags", Context.MODE_PRIVATE).getBoolean(key, defaultValue)
}
