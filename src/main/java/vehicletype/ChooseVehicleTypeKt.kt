/*
 * Shows a vertical list of four vehicle choices (car, electric car, truck and motorcycle), each
 * drawn by VehicleTypeListItem with a fresh profile, a selected flag and a callback wrapper. A row
 * is marked selected when selectedVehicleType equals that profile's vehicleType, so at most one
 * row matches a given type. Every wrapper is remembered against onVehicleTypeSelected, so a new
 * wrapper is built only when the caller passes a different callback.
 */
package vehicletype

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.compose.wrappers2.FMXTheme
import caltavio.ActionHandler
import nl.talririx.fmcore.data.model.vehicle.MotorcycleVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.TruckVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.CarVehicleProfile
import nl.talririx.fmcore.data.model.vehicle.VehicleType
import vehicle.VehicleTypeListItem

@Composable
fun ChooseVehicleType(
    modifier: Modifier = Modifier,
    selectedVehicleType: VehicleType,
    onVehicleTypeSelected: (VehicleType) -> Unit,
) {
    // Rows are start-aligned and separated by the theme's padding size; the caller's modifier
    // applies to the whole column.
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(FMXTheme.dimensions.padding.size),
        horizontalAlignment = Alignment.Start,
    ) {

        // The car callback is DispatchLambda case 0, which reports the car type whatever Boolean
        // the item passes, so tapping a checked or unchecked row gives the same result.
        VehicleTypeListItem.VehicleTypeListItem(
            Modifier,
            CarVehicleProfile(),
            selectedVehicleType == CarVehicleProfile().vehicleType,
            remember(onVehicleTypeSelected) { DispatchLambda(onVehicleTypeSelected, 0) },
            currentComposer,
            0,
        )

        // Electric car is a car profile with its own vehicle type
        VehicleTypeListItem.VehicleTypeListItem(
            Modifier,
            CarVehicleProfile(vehicleType = VehicleType.ELECTRIC_CAR),
            selectedVehicleType == CarVehicleProfile(vehicleType = VehicleType.ELECTRIC_CAR).vehicleType,
            remember(onVehicleTypeSelected) { ActionHandler(onVehicleTypeSelected, 2) },
            currentComposer,
            0,
        )

        // Each row builds its profile twice per composition, once to draw and once to read
        // vehicleType for the selection check.
        VehicleTypeListItem.VehicleTypeListItem(
            Modifier,
            TruckVehicleProfile(),
            selectedVehicleType == TruckVehicleProfile().vehicleType,
            remember(onVehicleTypeSelected) { CheckChangedLambda(onVehicleTypeSelected, 0) },
            currentComposer,
            0,
        )

        // The motorcycle row uses CloseIconHolder with index 0, and the truck row uses
        // CheckChangedLambda with index 0; neither wrapper's body is defined here.
        VehicleTypeListItem.VehicleTypeListItem(
            Modifier,
            MotorcycleVehicleProfile(),
            selectedVehicleType == MotorcycleVehicleProfile().vehicleType,
            remember(onVehicleTypeSelected) { CloseIconHolder(onVehicleTypeSelected, 0) },
            currentComposer,
            0,
        )
    }
}
