/*
 * Sends a Detail screen state with the default parking entry source and no destination to the
 * shared MainStateStore. send suspends, so it must run in a coroutine.
 */
package nl.talririx.features.dash.onboarding

import nl.talririx.fmx.activities.main.MainStateStore
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.parking.domain.navigation.ParkingEntrySource

class ParkingEntrySender {
  suspend fun send() {
    MainStateStore.instance.send(
      MainViewModel.ScreenSize.Detail(
        source = ParkingEntrySource.Default,
        destination = null
      )
    )
  }
}
