package nl.talririx.controllers.fragments.parking.general

import android.content.Context
import app.dialogs6.ConfirmationDialog
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import nl.talririx.parking.domain.model.Parking4411Session
import nl.talririx.services.parking.Parking4411Service

/**
 * The driver confirmed stopping the running session ([session], the service's active one) from the
 * parking map's dialog: the parking service stops it, the dialog closes, and a stopped session goes
 * on as when the zone sheet stops one (the map's sheet callback opens the summary).
 */
class StopParkingCoroutine(
    private val context: Context,
    private val session: Parking4411Session,
    private val dialog: ConfirmationDialog,
    private val fragment: ParkingLocationMapFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val stopped = Parking4411Service.getInstance(context).stopParkingSession(true).getOrNull()
        dialog.dismiss()
        if (stopped != null) {
            fragment.sheetCallback.onSessionStopped(stopped)
        }
    }
}
