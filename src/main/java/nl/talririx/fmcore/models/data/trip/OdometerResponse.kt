/*
 * Wraps one odometer reading, held as a Double, from a response.
 */
package nl.talririx.fmcore.models.data.trip

data class OdometerResponse(
    val odoMeter: Double
)
