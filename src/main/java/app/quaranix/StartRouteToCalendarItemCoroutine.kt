/*
 * Emits UNKNOWN and the event's location name on the use case's destination flow after a route to
 * a calendar event has started.
 */
package app.quaranix

import nl.talririx.fmcore.data.enums.DestinationGroup
import nl.talririx.models.data.calendar.AppCalendarEvent

class StartRouteToCalendarItemCoroutine(
    val useCase: StartNavigationAutomaticallyUseCase,
    val event: AppCalendarEvent,
) {

    suspend fun run() {
        useCase.destinationFlow.emit(Pair(DestinationGroup.UNKNOWN, event.locationName))
    }
}
