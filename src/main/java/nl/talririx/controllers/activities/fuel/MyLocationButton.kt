package nl.talririx.controllers.activities.fuel

import android.location.Location
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.MyLocation
import androidx.compose.material3.FloatingActionButtonDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.SmallFloatingActionButton
import androidx.compose.material3.contentColorFor
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme
import app.map.controller.MapController
import app.theme.topBarColor
import nl.talririx.R
import nl.talririx.fmcore.models.data.Target

/**
 * The fuel map's location button: a tap moves the camera back to the user's [location] at the
 * map's current zoom. Without a location (or map) a tap does nothing.
 */
@Composable
fun MyLocationButton(location: Location?, mapController: MapController) {
    SmallFloatingActionButton(
        onClick = {
            location?.let { mapController.animateCamera(Target(it.latitude, it.longitude), zoom = mapController.zoom) }
        },
        shape = CircleShape,
        containerColor = topBarColor(),
        contentColor = contentColorFor(AppTheme.colors().surfaceColors.base.background),
        elevation = FloatingActionButtonDefaults.loweredElevation(defaultElevation = 0.dp),
    ) {
        Icon(Icons.Default.MyLocation, contentDescription = stringResource(R.string.current_location))
    }
}
