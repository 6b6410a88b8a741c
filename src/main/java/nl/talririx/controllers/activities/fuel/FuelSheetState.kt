package nl.talririx.controllers.activities.fuel

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import android.content.Context
import android.content.Intent
import app.model.fuel.FuelStation
import nl.talririx.fmcore.models.data.destinations.Destination

/**
 * Each state fixes how far the bottom sheet peeks.
 */
sealed class FuelSheetState(val peekHeight: Dp) {

    object Expanded : FuelSheetState(640.dp)
    object Loading : FuelSheetState(170.dp)
    object Empty : FuelSheetState(170.dp)
    object Error : FuelSheetState(170.dp)
    object Placeholder : FuelSheetState(170.dp)
    /** Zoomed out past the distance the map loads stations for; the sheet asks to zoom in. */
    object RenderDistanceExceeded : FuelSheetState(170.dp)

    /**
     * A single-station list keeps the compact 170 dp height. Two or more stations get 250 dp.
     */
    data class FuelStationList(val data: List<FuelStation>) : FuelSheetState(if (data.size > 1) 250.dp else 170.dp)

    data class Details(val data: FuelStation) : FuelSheetState(320.dp) {
        /** The station the details show. */
        val station: FuelStation get() = data

        /** Opens the route screen with the station as its destination (RouteActivity reads the "destination" extra). */
        fun createRouteIntent(context: Context): Intent = Intent().setClassName(context, "nl.talririx.controllers.activities.route.RouteActivity").putExtra(
            "destination",
            Destination(
                locationName = data.name,
                destinationLatitude = data.location.latitude,
                destinationLongitude = data.location.longitude,
                details = data.address,
            ),
        )
    }
}
