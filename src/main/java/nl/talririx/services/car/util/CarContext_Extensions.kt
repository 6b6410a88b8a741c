package nl.talririx.services.car.util

import androidx.annotation.DrawableRes
import androidx.car.app.CarContext
import androidx.car.app.model.CarIcon
import androidx.core.graphics.drawable.IconCompat

/**
 * Wraps a drawable resource into a CarIcon, the same way CarAlertUtil does inline.
 */
fun CarContext.carIcon(@DrawableRes resource: Int): CarIcon {
    return CarIcon.Builder(IconCompat.createWithResource(this, resource)).build()
}

/** [carIcon] for the screens that call it with the car context as argument. */
@JvmName("carIconOf")
fun carIcon(carContext: CarContext, @DrawableRes resource: Int): CarIcon = carContext.carIcon(resource)
