/*
 * Holds the result of a range lookup: a success flag, a type code and a list of parkings.
 */
package landeto.cits.sdk.core.model.response.fleet.parking

import landeto.cits.sdk.core.model.data.BMTruckParking

data class TruckParkingsInRangeResponse(val success: Boolean,val type: Int, val parkings: List<BMTruckParking>)
