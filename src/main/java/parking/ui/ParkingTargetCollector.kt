/*
 * Suspend block that animates the holder's anchor state to the sheet value given at construction;
 * the scope argument is unused.
 */
package parking.ui

import app.sheet.SheetStateHolder
import kotlinx.coroutines.CoroutineScope

class ParkingTargetCollector(
    private val stateRef: SheetStateHolder<SheetValue2>,
    private val event: SheetValue2,
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        stateRef.anchorState.animateTo(event)
    }
}
