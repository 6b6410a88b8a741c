/*
 * Maps fuel-price reliability levels to color resources and renders a fuel station pin into a
 * bitmap. createStationMarker inflates the pin layout, tints its icon and price text with the
 * level's color, picks a night or day background from the global night-mode flag and captures the
 * view at 50 by 50 dp. It returns the bitmap paired with a snippet string.
 */
package app.map.marker2

import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import androidx.core.content.ContextCompat
import app.location.cache.RoadWarningState
import app.model.levels.ReliabilityLevel
import app.model.prices.FuelPrice
import app.ui2.formatCurrency
import app.util.captureBitmap
import app.util.dpToPxInt
import nl.talririx.R
import nl.talririx.databinding.ViewFuelStationPinBinding

val ReliabilityLevel.levelColor: Int
    get() = when (this) {
        ReliabilityLevel.UNKNOWN -> R.color.fmx_gray_500
        ReliabilityLevel.FILTERED -> R.color.fmx_gray_300
        ReliabilityLevel.TO_BE_DETERMINED -> R.color.fmx_blue
        ReliabilityLevel.LOW -> R.color.fm_dark_green
        ReliabilityLevel.MEDIUM -> R.color.fm_orange
        ReliabilityLevel.HIGH -> R.color.fm_red
    }

fun createStationMarker(fuelPrice: FuelPrice, context: Context): Pair<String, Bitmap?>? {

    val isNightTrue = RoadWarningState.isNightMode

    // A missing reliability or price yields null, so no marker is produced.
    val level = fuelPrice.reliability ?: return null
    // Prices are stored in thousandths
    val price = fuelPrice.price?.let { it.toDouble() / 1000 } ?: return null
    val currency = fuelPrice.currency

    val colorInt = ContextCompat.getColor(context, level.levelColor)

    val markerBinding = ViewFuelStationPinBinding.inflate(LayoutInflater.from(context))

    markerBinding.apply {
        fuelColor.setColorFilter(colorInt)

        priceText.setTextColor(colorInt)

        // Unknown and filtered levels hide the number. Any other level passes the converted price
        // and 2 to formatCurrency.
        val priceLabel = when (level) {
            ReliabilityLevel.UNKNOWN -> "?"
            ReliabilityLevel.FILTERED -> "-"
            else -> formatCurrency(currency, 2, price)
        }

        priceText.text = priceLabel

        fuelBg.setImageResource(if (isNightTrue) R.drawable.ic_fuel_bg_night else R.drawable.ic_fuel_bg)

    }

    val layoutView = markerBinding.root

    // The snippet joins the level and the converted price, so a stored 1899 gives a snippet ending
    // in -1.899.
    val snippet = "img-$level-$price"

    val pinMap = captureBitmap(layoutView, 50.dpToPxInt(), 50.dpToPxInt())

    return Pair(snippet, pinMap)
}
