/*
 * Wraps a single odometer reading, held as a Double.
 */
package nl.talririx.features.talvera.api.request

data class UpdateOdometerRequest(val odometer: Double)
