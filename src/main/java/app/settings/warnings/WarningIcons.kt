package app.settings.warnings

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.compose.wrappers2.FMXTheme
import nl.talririx.R

/** The traffic-lights icon of the traffic-light warning row, in the theme's small size. */
internal val trafficLightsWarningIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_trafficlights_warnings),
        contentDescription = null,
        modifier = Modifier.height(FMXTheme.dimensions.size.small),
    )
}

/** The traffic-camera icon of the traffic-camera warning row, in the theme's small size. */
internal val trafficCameraWarningIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_traffic_cam_symbol),
        contentDescription = null,
        modifier = Modifier.height(FMXTheme.dimensions.size.small),
    )
}

/** The slow-moving-vehicle icon of the slow-vehicle warning row, in the theme's small size. */
internal val slowVehicleIconLambda: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_slow_moving_vehicle_symbol),
        contentDescription = null,
        modifier = Modifier.height(FMXTheme.dimensions.size.small),
    )
}

/** The wrong-way driver icon of the wrong-way warning row, in the theme's small size. */
internal val wrongWayWarningIcon: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_wdw),
        contentDescription = null,
        modifier = Modifier.height(FMXTheme.dimensions.size.small),
    )
}

/** The emergency-vehicle icon of the safety-vehicles warning row, in the theme's small size. */
internal val emergencyVehicleSignal: @Composable () -> Unit = {
    Image(
        painter = painterResource(R.drawable.ic_emergency_vehicle),
        contentDescription = null,
        modifier = Modifier.height(FMXTheme.dimensions.size.small),
    )
}
