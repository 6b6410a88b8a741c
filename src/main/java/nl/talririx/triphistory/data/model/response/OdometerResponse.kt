/*
 * Wraps one odoMeter reading as a Double, unlike the Int odometer fields in UpdateTripRequest.
 */
package nl.talririx.triphistory.data.model.response

data class OdometerResponse(val odoMeter: Double)
