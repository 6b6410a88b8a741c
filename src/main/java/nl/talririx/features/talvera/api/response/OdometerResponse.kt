/*
 * Wraps a single odometer reading, carried as a Double.
 */
package nl.talririx.features.talvera.api.response

data class OdometerResponse(
    val odoMeter: Double,
)
