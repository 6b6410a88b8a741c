package nl.talririx.controllers.fragments.parking.general

import android.content.Context
import app.dialogs6.ConfirmationDialog
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import nl.talririx.fmcore.models.enums.ResponseStatus
import nl.talririx.services.parking.Parking4411Api
import nl.talririx.services.parking.model.common.Parking4411Session

/**
 * The driver confirmed stopping the running session from the parking map's dialog: the session
 * is stopped with the parking service, the dialog closes, and a stopped session goes on as when
 * the zone sheet stops one (the map's sheet callback opens the summary).
 */
class StopParkingCoroutine(
    private val context: Context,
    private val session: Parking4411Session,
    private val dialog: ConfirmationDialog,
    private val fragment: ParkingLocationMapFragment,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = suspendCoroutine { continuation ->
            Parking4411Api.stopParkingSession(context, session) { continuation.resume(it) }
        }
        dialog.dismiss()
        if (result.responseStatus == ResponseStatus.OK) {
            fragment.sheetCallback.onSessionStopped(result.content)
        }
    }
}
