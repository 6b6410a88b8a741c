package app.trip.edit

import android.content.Context
import adapters.BaseListItemAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import nl.talririx.triphistory.domain.model.FMTrip

class GalbeZoListSetup(
    private val trip: FMTrip,
    private val context: Context,
    private val controller: TripDetailFragment,
    private val uiState: BaseListItemAdapter
) {

    /**
     * Nothing happens when galbeZoEvents is null or every event resolves to the same country.
     * The list is rebuilt only when the events span two or more countries.
     */
    suspend fun run() {
        trip.galbeZoEvents?.let { galbeZoEvents ->
            if (galbeZoEvents.map { event ->
                    event.getCountry(context) }.toSet().size > 1) {
                    // Countries are resolved on the caller's dispatcher. Only the controller call
                    // is moved to Main.
                    withContext(Dispatchers.Main) {
                        with(TripDetailFragment) { controller.buildGalbeZoList(uiState, trip, true) }
                    }
            }
        }
    }
}
