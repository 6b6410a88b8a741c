/*
 * Decides when a driver nearing a report's location gets an alert, using three distance bands that
 * each fire at most once. The caller turns a device location into a distance with
 * calculateDistance, which also stores the last accepted value. It then passes that distance to
 * isWithinNewAlertRange, which sets the band flags. Equality and hash depend only on the report.
 */
package nl.talririx.models.data.alerts

import android.location.Location
import nl.talririx.fmcore.data.model.reports.BaseReport
import app.util.distanceMeters

class TruckmeisterAlert(var report: BaseReport) {
    companion object {
        private const val MIN_RANGE = 250 // In meters
        private const val SHORT_RANGE = 750 // In meters
        private const val MEDIUM_RANGE = 1500 // In meters
        private const val LONG_RANGE = 3000 // In meters
    }

    private var longRangeAlerted = false
    private var mediumRangeAlerted = false
    private var shortRangeAlerted = false
    /**
     * Starts at Int.MAX_VALUE so the first reading never counts as growing.
     */
    private var previousDistance = Int.MAX_VALUE
    private var distanceDoubleCheck = true

    // Rounded to steps of 25; a growing distance is accepted once before it yields null
    fun calculateDistance(location: Location): Int? = (Math.round(distanceMeters(location, report.location) / 25) * 25)
        .let {
            // The first increase clears distanceDoubleCheck and is kept. Any later increase
            // returns null and leaves previousDistance as it was, so readings of 1000, 1025 and
            // 1050 give 1000, 1025 and null.
            if (it > previousDistance) {
                if (!distanceDoubleCheck) return@let null
                distanceDoubleCheck = false
            }

            previousDistance = it
            return@let it
        }

    override fun equals(other: Any?): Boolean = (other as? TruckmeisterAlert)?.report == report
    override fun hashCode(): Int = report.hashCode()

    /**
     * The nearest band is tested first and also marks the wider ones. A reading of 700 fires once,
     * and a later 1400 then does not fire. A distance of 250 or less never fires.
     */
    fun isWithinNewAlertRange(distanceToReport: Int?): Boolean {
        return when {
            distanceToReport == null -> false
            distanceToReport <= MIN_RANGE -> false
            distanceToReport <= SHORT_RANGE && !shortRangeAlerted -> {
                shortRangeAlerted = true
                mediumRangeAlerted = true
                longRangeAlerted = true
                true
            }
            distanceToReport <= MEDIUM_RANGE && !mediumRangeAlerted -> {
                mediumRangeAlerted = true
                longRangeAlerted = true
                true
            }
            distanceToReport <= LONG_RANGE && !longRangeAlerted -> {
                longRangeAlerted = true
                true
            }
            else -> false
        }
    }
}
