package app.overlays.parkedcar

import kotlinx.coroutines.CoroutineScope
import nl.talririx.fmcore.models.enums.DriveState

/**
 * The coroutine ParkedCarOverlay launches on each drive-state change (MultiEventHandler kind 13
 * launches it the same way): the overlay's parked-car pin update for that state.
 */
class ParkedCarUpdater(
    private val driveState: DriveState,
    private val overlay: ParkedCarOverlay,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = overlay.updateParkedCar(driveState)
}
