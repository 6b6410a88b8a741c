/*
 * Shows the given parking locations as grid items under a parking title with a back action. Each
 * item is titled by its b2c_code and uses the same parking icon. Taps go to ParkingLocationClick
 * with this screen and the tapped location. onLocationSelected is exposed as a plain JVM field
 * without a getter.
 */
package app.car.screens

import androidx.car.app.CarContext
import androidx.car.app.Screen
import androidx.car.app.model.Action
import androidx.car.app.model.CarIcon
import androidx.car.app.model.GridItem
import androidx.car.app.model.GridTemplate
import androidx.car.app.model.ItemList
import androidx.car.app.model.Template
import androidx.core.graphics.drawable.IconCompat
import nl.talririx.R
import nl.talririx.parking.domain.model.Parking4411Location

class ParkingGridScreen(
    carContext: CarContext, val parkingLocations: List<Parking4411Location>,
    @JvmField val onLocationSelected: (Parking4411Location) -> Unit,
) : Screen(carContext) {

    override fun onGetTemplate(): Template {
        val builder = GridTemplate.Builder().setTitle(carContext.getString(R.string.menu_parking))
            .setHeaderAction(Action.BACK)
        val itemList = ItemList.Builder()
        // Items appear in list order, one per location, and an empty list gives an empty grid.
        for (parkingLocation in parkingLocations) {
            itemList.addItem(
                GridItem.Builder().setTitle(parkingLocation.b2c_code).setImage(
                    CarIcon.Builder(
                        IconCompat.createWithResource(
                            carContext, R.drawable.ic_parking_in_area
                        )
                    ).build()
                ).setOnClickListener(ParkingLocationClick(this, parkingLocation)).build()
            )
        }
        builder.setSingleList(itemList.build())
        return builder.build()
    }
}
