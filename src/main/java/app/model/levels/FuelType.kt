package app.model.levels

import androidx.annotation.StringRes
import nl.talririx.R

/** How the EU fuel label of a fuel is drawn: petrol in a circle, diesel in a square, gas in a diamond. */
enum class FuelCodeShape { CIRCLE, SQUARE, DIAMOND }

/**
 * The fuels whose prices the fuel map shows: the name the price api uses, the name shown, and the
 * EU label (code and shape) on the pump.
 */
enum class FuelType(
    val apiName: String,
    @StringRes val label: Int,
    @StringRes val code: Int,
    val shape: FuelCodeShape,
) {
    EURO95("euro95", R.string.fuel_type_euro95, R.string.fuel_type_code_e10, FuelCodeShape.CIRCLE),
    SUPER98("super98", R.string.fuel_type_super98, R.string.fuel_type_code_e5, FuelCodeShape.CIRCLE),
    DIESEL("diesel", R.string.fuel_type_diesel, R.string.fuel_type_code_b7, FuelCodeShape.SQUARE),
    LPG("lpg", R.string.fuel_type_lpg, R.string.fuel_type_code_lpg, FuelCodeShape.DIAMOND),
    CNG("cng", R.string.fuel_type_cng, R.string.fuel_type_code_cng, FuelCodeShape.DIAMOND);

    @get:StringRes
    val displayNameRes: Int get() = label

    @get:StringRes
    val shortNameRes: Int get() = code

    companion object {
        /** The fuel the price api calls [apiName], or null for a fuel the app does not show. */
        fun fromApiName(apiName: String?): FuelType? = entries.firstOrNull { it.apiName == apiName }
    }
}
