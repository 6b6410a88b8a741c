/*
 * Pushes a Detail state with the default parking entry source and null into the shared
 * MainStateStore, from a coroutine.
 */
package app.profile

import nl.talririx.fmx.activities.main.MainStateStore
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.parking.domain.navigation.ParkingEntrySource

class ParkingEntrySender {

    suspend fun sendDetail() {
        MainStateStore.instance.send(MainViewModel.ScreenSize.Detail(ParkingEntrySource.Default, null))
    }
}
