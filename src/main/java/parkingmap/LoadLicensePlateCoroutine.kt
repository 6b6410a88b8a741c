package parkingmap

import android.content.Context
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineScope
import nl.talririx.controllers.fragments.parking.general.ParkingLocationMapFragment
import nl.talririx.fmcore.models.enums.ResponseStatus
import nl.talririx.models.enums.LicensePlateState
import nl.talririx.services.parking.Parking4411Api
import viewmodel.ParkingZoneLicensePlateViewModel

/**
 * No licence plate is stored for the parking map: the customer's plates are asked from the
 * parking service, and the sheet is told whether there are plates to choose from.
 */
class LoadLicensePlateCoroutine(
    private val fragment: ParkingLocationMapFragment,
    private val context: Context,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val result = suspendCoroutine { continuation ->
            Parking4411Api.getLicensePlatesForCustomer(context, callback = { continuation.resume(it) })
        }
        if (result.responseStatus != ResponseStatus.OK || !fragment.isAdded) return
        fragment.licensePlateState = if (result.content.isNullOrEmpty()) LicensePlateState.NONE_AVAILABLE else LicensePlateState.NONE_SELECTED
        (fragment.sessionViewModel.value as ParkingZoneLicensePlateViewModel).licensePlateState.value = fragment.licensePlateState
    }
}
