package app.modules.features.routing

import android.content.Context
import app.prefs.PreferenceValue

/**
 * The driver's route choice that the route sheet shows and toggles: the short route instead of
 * the fast one. Kept in the default preferences, one instance for the app.
 */
class RouteSettings private constructor(private val context: Context) {

    @JvmField
    var shortRouteEnabled: Boolean = shortRoute.getBoolean(context)

    /** Stores [enabled] as the route choice. */
    fun updateShortRouteEnabled(enabled: Boolean) {
        shortRouteEnabled = enabled
        shortRoute.putBoolean(context, enabled)
    }

    companion object {
        private val shortRoute = PreferenceValue("route_short_enabled", false)

        @Volatile
        private var instance: RouteSettings? = null

        fun getInstance(context: Context): RouteSettings =
            instance ?: synchronized(this) {
                instance ?: RouteSettings(context.applicationContext).also { instance = it }
            }
    }
}
