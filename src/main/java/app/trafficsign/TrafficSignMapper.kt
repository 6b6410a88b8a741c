package app.trafficsign

import app.jalleza.TrafficSignCode
import landeto.cits.sdk.core.manager.traffic_sign.models.TrafficSign
import nl.talririx.fmcore.feature.trafficsign.model.TrafficSignReport

/** Turns a C-ITS traffic sign into the report that the alerts submit and archive and the map pins show. */
object TrafficSignMapper {
    @JvmStatic
    fun toReport(sign: TrafficSign): TrafficSignReport = TrafficSignReport(sign)
}

/** The sign as a report ([TrafficSignMapper.toReport]). */
fun TrafficSign.toTrafficSignReport(): TrafficSignReport = TrafficSignMapper.toReport(this)

/** The app's sign for this sign's code, or null for a code the app has no sign for. */
fun TrafficSign.toTrafficSignCode(): TrafficSignCode? = TrafficSignCode.values().firstOrNull { it.signCode == signCode }
