/*
 * Renders one fuel station as a rounded, clickable card in a list. The card shows the station name
 * and distance on a top row, the brand beneath, and then the price for the selected fuel type if
 * the station lists one. The user's position is read from LocationCache's location flow as Compose
 * state, so each location update recomposes the card and refreshes the distance. The name is
 * cleaned by stationName and the price is styled by FuelPriceText.
 */
package app.compose.wrappers

import android.location.Location
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.core.DistanceFormats
import app.util.DistanceFormatter
import app.location.cache.LocationCache
import app.model.fuel.FuelStation
import app.model.levels.FuelType
import app.util.distanceMeters
import kotlinx.coroutines.flow.StateFlow

@Composable
fun FuelStationListItem(
    modifier: Modifier,
    onClick: () -> Unit,
    fuelStation: FuelStation,
    selectedFuelType: FuelType,
) {
    val context = LocalContext.current
    // The flow is cast to StateFlow so collectAsState can start from its current value, and each
    // new location triggers recomposition.
    val location: Location? by (LocationCache.locationFlow as StateFlow<Location?>).collectAsState()
    // This is recomputed on every recomposition from the station location and the latest cached
    // user location, which can be null.
    val distance = distanceMeters(fuelStation.location, location)

    val stationName = stationName(fuelStation, context)

    // Clip comes before background and clickable, so the surface colour and the click ripple both
    // stay inside the 16dp rounded corners.
    Box(
        modifier = modifier
            .clip(RoundedCornerShape(16.dp))
            .background(MaterialTheme.colorScheme.surface)
            .fillMaxWidth()
            .clickable { onClick() }
    ) {
        Column(
            modifier = Modifier
                .padding(16.dp)
                .fillMaxSize(),
            verticalArrangement = Arrangement.spacedBy(10.dp),
            horizontalAlignment = Alignment.Start
        ) {
            // SpaceBetween keeps the name at the left edge and pushes the distance to the right
            // edge.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top
            ) {
                Text(stationName.trim(),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W600)
                Text(DistanceFormatter.formatDistance(context, distance),
                    color = MaterialTheme.colorScheme.onSurface,
                    fontSize = 18.sp,
                    fontWeight = FontWeight.W600)
            }
            // A null brand still produces an empty Text, so the line and its 10dp spacing stay in
            // place.
            Text(
                fuelStation.brand.orEmpty(),
                fontSize = 16.sp,
                color = MaterialTheme.colorScheme.onSurface
            )
            // Only the first price that matches the selected type is shown, and with no match no
            // price line is drawn.
            val fuelPrice = fuelStation.prices.firstOrNull { it.fuelType == selectedFuelType }
            fuelPrice?.let {
                FuelPriceText(fuelPrice = it)
            }
        }
    }
}
