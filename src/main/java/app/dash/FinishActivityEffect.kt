/*
 * Posts a Detail screen state with the default parking entry source to the shared main store, then
 * finishes the activity. The context must be an Activity, otherwise the cast throws.
 */
package app.dash

import android.app.Activity
import android.content.Context
import nl.talririx.fmx.activities.main.MainStateStore
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.parking.domain.navigation.ParkingEntrySource

suspend fun FinishActivityEffect(context: Context) {
    MainStateStore.instance.send(MainViewModel.ScreenSize.Detail(ParkingEntrySource.Default, null))
    (context as Activity).finish()
}
