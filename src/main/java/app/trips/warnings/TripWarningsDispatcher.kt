package app.trips.warnings

import nl.talririx.fmcore.models.data.tripdata.TripData
import nl.talririx.fmcore.models.data.tripdata.TripWarningData

typealias TripWarningHandler = (TripData) -> Unit

/**
 * Passes the warnings of a trip to [warningHandler]: FM One and FM Two warnings only
 * when they are enabled, app warnings always.
 */
class TripWarningsDispatcher(private val fmOneEnabled: Boolean, private val fmTwoEnabled: Boolean, private val warningHandler: (TripWarningData) -> Unit) : TripWarningHandler {

    /**
     * The handler sees FM One, then FM Two, then app warnings. Each value is passed unchecked.
     */
    override fun invoke(tripData: TripData) {
        if (fmOneEnabled) {
            warningHandler(tripData.fmOneWarnings)
        }
        if (fmTwoEnabled) {
            warningHandler(tripData.fmTwoWarnings)
        }
        warningHandler(tripData.appWarnings)
    }

}
