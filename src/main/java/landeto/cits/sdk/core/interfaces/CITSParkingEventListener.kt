/*
 * Callbacks for parking events: one per added event, and one that clears all.
 */
package landeto.cits.sdk.core.interfaces

import landeto.cits.sdk.core.model.response.parking.BaseParkingEvent

interface CITSParkingEventListener {
    fun onParkingEventAdded(event: BaseParkingEvent)

    fun onDeleteAllParkingEvents()
}
