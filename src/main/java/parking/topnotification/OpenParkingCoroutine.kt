package parking.topnotification

import nl.talririx.fmx.activities.main.MainStateStore
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.parking.domain.navigation.ParkingEntrySource

/**
 * Sends the open-parking event with [ParkingEntrySource.FromHint] to
 * [MainStateStore.instance].
 */
class OpenParkingCoroutine() : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    /** The form ReviewAndSettingsAction launches: its kind and the launch's completion are not kept. */
    constructor(kind: Int, completion: kotlin.coroutines.Continuation<*>?) : this()

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = openParking()

    /**
     * Must run in a coroutine. It suspends for as long as MainStateStore.instance.send does.
     */
    suspend fun openParking() {
        MainStateStore.instance.send(
            MainViewModel.ScreenSize.Detail(
                ParkingEntrySource.FromHint,
                null,
            ),
        )
    }
}
