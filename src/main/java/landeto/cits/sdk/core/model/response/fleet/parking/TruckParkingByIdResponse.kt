/*
 * Holds the result of a single parking lookup: a success flag, a type code and the parking.
 */
package landeto.cits.sdk.core.model.response.fleet.parking

import landeto.cits.sdk.core.model.data.BMTruckParking

data class TruckParkingByIdResponse(val success: Boolean,val type: Int,val parking: BMTruckParking)
