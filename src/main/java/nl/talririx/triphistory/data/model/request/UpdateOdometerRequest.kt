/*
 * Wraps a single odometer reading, as a Double, for an update request.
 */
package nl.talririx.triphistory.data.model.request

data class UpdateOdometerRequest(
    val odometer: Double
)
