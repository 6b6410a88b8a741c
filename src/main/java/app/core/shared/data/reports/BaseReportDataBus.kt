package app.core.shared.data.reports

import nl.talririx.fmcore.models.data.trip.GalbeZoEvent
import nl.talririx.fmcore.models.data.trip.GalbeZoType

/**
 * The checks FMTrip makes on a trip's speed-trap events, as the trip-logging model makes them
 * (GalbeZoEvent.isSpeeding and FMTrip.GalbeZoType.from in nl.talririx.features.talvera.model).
 */
class BaseReportDataBus {
    companion object {
        /** A speeding event: faster than its maximum speed, unless it is an average speed check with a parallel track. */
        fun isValidEvent(event: GalbeZoEvent): Boolean =
            event.speed?.toInt()?.compareTo(event.maxSpeed.toInt()) == 1 && !event.isAverageSpeedCheckWithParallelTrack

        /** The type that [type] names; an unknown name counts as a speed camera. */
        fun getSafeType(type: String): GalbeZoType = GalbeZoType.values().firstOrNull { it.type == type } ?: GalbeZoType.SPEEDCAM
    }
}
