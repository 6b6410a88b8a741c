package vehicletype

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import caltavio.ActionHandler
import app.compose.wrappers2.FMXTheme
import nl.talririx.fmcore.data.model.vehicle.MotorcycleVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.TruckVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.CarVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.VehicleType
import vehicle.VehicleTypeListItem

/**
 * Lists car, electric car, truck and motorcycle in that order. An item shows as selected when its
 * profile's vehicle type equals selectedVehicleType.
 */
@Composable
fun ChooseVehicleType(
    modifier: Modifier = Modifier,
    selectedVehicleType: VehicleType,
    onVehicleTypeSelected: (VehicleType) -> Unit,
) {
    // Items are spaced by the theme padding and aligned to the start.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(FMXTheme.dimensions.padding.size),
        horizontalAlignment = Alignment.Start,
    ) {

        VehicleTypeListItem(
            modifier = modifier,
            vehicle = CarVehicleProfile(),
            selected = selectedVehicleType == CarVehicleProfile().vehicleType,
            onItemClicked = remember(onVehicleTypeSelected) { DispatchLambda(onVehicleTypeSelected, 0) },
        )

        // Electric car is a car profile with its own vehicle type
        VehicleTypeListItem(
            modifier = modifier,
            vehicle = CarVehicleProfile(innerVehicleType = VehicleType.ELECTRIC_CAR),
            selected = selectedVehicleType == CarVehicleProfile(innerVehicleType = VehicleType.ELECTRIC_CAR).vehicleType,
            onItemClicked = remember(onVehicleTypeSelected) { ActionHandler(onVehicleTypeSelected, 2) },
        )

        VehicleTypeListItem(
            modifier = modifier,
            vehicle = TruckVehicleProfile(),
            selected = selectedVehicleType == TruckVehicleProfile().vehicleType,
            onItemClicked = remember(onVehicleTypeSelected) { CheckChangedLambda(onVehicleTypeSelected, 0) },
        )

        VehicleTypeListItem(
            modifier = modifier,
            vehicle = MotorcycleVehicleProfile(),
            selected = selectedVehicleType == MotorcycleVehicleProfile().vehicleType,
            onItemClicked = remember(onVehicleTypeSelected) { CloseIconHolder(onVehicleTypeSelected, 0) },
        )
    }
}
