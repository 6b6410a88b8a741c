/*
 * Formats fuel prices and station names for display. FuelPriceText turns a price stored in
 * thousandths into a three-decimal currency string, coloured by its reliability level. stationName
 * builds the title for a list card from either the station name or its brand.
 */
package app.compose.wrappers

import android.content.Context
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.sp
import app.lambdas.AppLambdaRouter
import app.map.marker2.levelColor
import app.model.fuel.FuelPrice
import app.model.fuel.FuelStation
import app.model.levels.ReliabilityLevel
import app.ui2.formatCurrency
import nl.talririx.R
import java.util.regex.Pattern

@Composable
fun FuelPriceText(
    modifier: Modifier = Modifier,
    size: TextUnit = 18.sp,
    weight: FontWeight? = FontWeight.W600,
    fuelPrice: FuelPrice,
) {
    // A null price counts as zero, and the stored value is in thousandths, so 1859 becomes 1.859.
    val priceN = fuelPrice.price?.toLong() ?: 0L
    val price = (priceN.toDouble()).div(1000)
    val annotatedString = buildAnnotatedString {
        val reliability = fuelPrice.reliability
        // Prices under 0.001, meaning a stored value of zero, null or negative, show a
        // placeholder: a question mark for UNKNOWN reliability, and a dash for any other or null
        // reliability.
        if(price < 0.001) {
            if(reliability == ReliabilityLevel.UNKNOWN) {
                append("?")
            } else {
                append("-")
            }
        } else {
            append(formatCurrency(fuelPrice.currency, 3, price))
        }
    }

    val inter = FontFamily(
        Font(R.font.inter)
    )
    // A null reliability leaves this null, so the text falls back to the fm_black colour.
    val mappedLevelColor = fuelPrice.reliability?.let { it.levelColor }?.let {
        colorResource(it)
    }
    Text(
        modifier = modifier,
        text = annotatedString,
        fontSize = size,
        fontFamily = inter,
        fontWeight = weight,
        color = mappedLevelColor ?: colorResource(R.color.fm_black)
    )
}
fun stationName(fuelStation: FuelStation, context: Context): String {
    val brand = fuelStation.brand
    val name = fuelStation.name
    return if(name.isNotEmpty()) {
        // The pattern text comes from AppLambdaRouter(4), and every match of it is removed from
        // the name.
        val removePattern = AppLambdaRouter(4).invoke(name) as String
        val pattern = Pattern.compile(removePattern)
        val matcher = pattern.matcher(name)
        matcher.replaceAll("")
    } else {
        // strip a trailing number and any parenthesized parts from the brand
        val removePattern = "\\s\\d+$|\\(.*?\\)"
        val pattern = Pattern.compile(removePattern)
        val matcher = pattern.matcher(brand)
        val finalBrand = matcher.replaceAll("")
        // This branch runs only for an empty name, and the cleaned brand is inserted into the
        // fuel_station_name string resource.
        context.getString(R.string.fuel_station_name, finalBrand);
    }
}
