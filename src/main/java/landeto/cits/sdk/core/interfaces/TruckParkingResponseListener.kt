/*
 * Callbacks for truck parkings: a single parking looked up by id, or a list of parkings in range.
 */
package landeto.cits.sdk.core.interfaces

import landeto.cits.sdk.core.model.data.BMTruckParking

interface TruckParkingResponseListener {
    fun onTruckParkingByIdReceived(parking: BMTruckParking)

    fun onTruckParkingsInRangeReceived(parkings: List<BMTruckParking>)
}
