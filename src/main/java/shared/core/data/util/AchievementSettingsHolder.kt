package shared.core.data.util

import android.content.Context
import app.core.AppPrefs
import nl.talririx.fmcore.data.enums.RouteProvider

/** The developer settings the about screen shows on its debug rows. */
object AchievementSettingsHolder {
    /** The C-ITS base URL chosen on the about screen; null for the default. */
    @JvmField val citsBaseUrl = AppPrefs.citsBaseUrl

    /** Whether routes come from the Mireo test server (the route provider chosen among the developer options). */
    object mireoTestServer {
        fun getBoolean(context: Context): Boolean = AppPrefs.selectedRouteProvider.get(context) == RouteProvider.MIREO_TEST
    }
}
