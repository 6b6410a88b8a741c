package app.location.cache

import app.util.AverageSpeedTracker
import logging2.AppLogger
import nl.talririx.fmcore.data.enums.HmpDirection
import nl.talririx.fmcore.models.data.VMSMaxSpeed

object RoadInfo
{
    var currentRoad: String? = null
        set(currentRoad) {
            // Logs only a real change, including to or from null; the assignment runs either way.
            if (field != currentRoad) {
                AppLogger.logStubLabeled("RoadInfo", "Current road changed from $field to $currentRoad")
            }
            field = currentRoad
        }
    var roadRef: String? = null

    var roadType: Int = 0
    var speedLimit: Float? = null
    /** The road class before the last assignment to roadClass (equal to it when the class did not change). */
    var previousRoadClass: Int = 0
        private set
    var roadClass: Int = 0
        set(value) {
            previousRoadClass = field
            field = value
        }
    var currentSpeed: Int = 0
    var lastSpeed: Int = 0
    var hasSpeedLimit = false
    var isMotorway: Boolean = false
    var direction: HmpDirection? = HmpDirection.UNKNOWN
    var vmsMaxSpeed: VMSMaxSpeed = VMSMaxSpeed()

    /** The average speed (km/h) through the average speed check being driven, as the HUD shows it; 0 while none. */
    val lastAvgSpeed: Int
        get() = AverageSpeedTracker.currentValue

    // Read-only view; writes go through setCurrentRoad so that changes are logged.
    val currentRoad2: String?
        get() = currentRoad


}
