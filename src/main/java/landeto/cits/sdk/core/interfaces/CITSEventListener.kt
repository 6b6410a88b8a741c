/*
 * Callbacks for events: one each for an added, changed or deleted event, and one that clears all.
 */
package landeto.cits.sdk.core.interfaces

import landeto.cits.sdk.core.model.response.generalObjects.BaseEvent

interface CITSEventListener {
    fun onEventAdded(addedBaseEvent: BaseEvent)

    fun onEventChanged(changedBaseEvent: BaseEvent)

    fun onEventDeleted(deletedBaseEvent: BaseEvent)

    fun onDeleteAllEvents()
}
