package settings

import app.prefs.PreferenceValue
import nl.talririx.route_guidance.RouteGuidance

/**
 * The alert settings the report filters read (ReportAlertsKt): the route mode and the toll
 * reports' setting, stored in the default shared preferences under its own key.
 */
object AlertSettings {
    // Toll roads
    @JvmField val tollAlert = PreferenceValue("pref_toll_alert", true)

    /** The setting that shows or hides toll reports. */
    @JvmStatic
    fun tollSettings(): PreferenceValue<Boolean> = tollAlert

    /** True while a route is being driven: route guidance holds the active route. */
    @JvmStatic
    fun isRouteMode(): Boolean = RouteGuidance.getInstance().activeRoute != null
}
