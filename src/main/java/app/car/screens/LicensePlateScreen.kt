/*
 * Grid screen that shows one tile per license plate, each with a formatted plate title and the
 * same plate icon, and sends taps to PlateSelectClick with the chosen plate.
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
import androidx.compose.runtime.internal.StabilityInferred
import androidx.core.graphics.drawable.IconCompat
import nl.talririx.R
import nl.talririx.parking.data.model.Parking4411LicensePlateDto
import nl.talririx.parking.domain.util.LicensePlateUtil

@StabilityInferred(parameters = 0)
class LicensePlateScreen(
    carContext: CarContext,
    val licensePlates: List<Parking4411LicensePlateDto>,
    @JvmField val onPlateSelected: (Parking4411LicensePlateDto) -> Unit
) : Screen(carContext) {

    override fun onGetTemplate(): Template {
        val builder = GridTemplate.Builder().apply {
            setTitle(carContext.getString(R.string.license_plate_common))
            setHeaderAction(Action.BACK)

        }

        val gridListBuilder = ItemList.Builder()

        // Tiles keep the order of licensePlates, and an empty list yields a grid with no items.
        licensePlates.forEach {
            val item = GridItem.Builder()
                .setTitle(LicensePlateUtil.formatLicensePlateString(it.number, it.country))
                .setImage(CarIcon.Builder(IconCompat.createWithResource(carContext, R.drawable.ic_licenseplate_aa)).build())
                .setOnClickListener(PlateSelectClick(this, it))
                .build()
            gridListBuilder.addItem(item)
        }
        builder.setSingleList(gridListBuilder.build())
        return builder.build()
    }
}
