package nl.talririx.controllers.activities.fuel

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.model.fuel.FuelStation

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

    data class Details(val data: FuelStation) : FuelSheetState(320.dp)
}
