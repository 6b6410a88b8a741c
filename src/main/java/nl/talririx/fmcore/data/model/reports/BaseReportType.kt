/*
 * Lists the report kinds, each with the string resource for its display name, where -1 marks a
 * kind that has no name.
 */
package nl.talririx.fmcore.data.model.reports

import android.content.Context
import androidx.annotation.StringRes
import nl.talririx.R

enum class BaseReportType(@param:StringRes
                          internal var stringRes: Int) {
    SPEED_TRAP(R.string.common_speed_trap),
    TRAFFIC_JAM(R.string.common_traffic_jam),
    AVG_SPEED_CHECK(R.string.common_trajectcontrole),
    SPEED_CAM(R.string.common_speed_cam),
    POLICEHOTSPOT(R.string.common_hotspot),
    LBA(-1),
    BASEREPORT(-1),

    INCIDENT(R.string.common_incident),
    CITS_BRIDE_CLOSED(R.string.cits_bridge_open),
    CITS_SPEED_ADVICE(R.string.cits_advice_speed),
    CITS_WEATHER(R.string.cits_ice_on_the_road),
    CITS_LANE_CLOSED(R.string.report_incident_lane_closed),
    CITS_PARKING(-1),
    CITS_TRAFFIC_SIGN(-1),

    FM_OFFICE(-1),
    PARKED_LOCATION(-1),

    NORSAVEX(-1),

    ENVIRONMENTAL_ZONE(-1),

    SERVICE_VEHICLE(R.string.service_vehicle),

    SLOW_MOVING_VEHICLE(R.string.slow_moving_vehicle);

    val resource: Int
        get() = stringRes

    /**
     * Returns "" for a kind without a name, or when context is null; otherwise it returns the
     * resolved string.
     */
    fun getTypeString(context: Context?): String {
        var typeString = ""
        if (stringRes != -1 && context != null) {
            typeString = context.getString(stringRes)
        }
        return typeString
    }
}
