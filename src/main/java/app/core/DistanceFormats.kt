/*
 * Turns distances and speeds into display values. formatDistance rounds a length in meters to a
 * multiple of 25 and picks meter, one-decimal kilometer or whole kilometer text from string
 * resources. currentSpeed converts a Location's speed to km/h or mph by country.
 */
package app.core

import android.content.Context
import android.location.Location
import app.location.cache.CountrySettings
import app.services.ServiceLocator
import app.util.DistanceFormatter
import java.text.DecimalFormat
import kotlin.math.abs
import nl.talririx.R
import nl.talririx.fmcore.data.enums.UserCountries
import app.language.Language

object DistanceFormats {

    val wholeMetersFormat = DecimalFormat("####")
    val oneDecimalFormat = DecimalFormat("####.0")

    @JvmStatic
    fun formatDistance(context: Context?, flags: Int, metersF: Float): String {

        // No context or a NaN input gives an empty string; negative distances are formatted as
        // their absolute value.
        if (context == null || java.lang.Float.isNaN(metersF)) return ""

        // flag 0x10 strips a trailing zero decimal, flag 0x20 selects the long unit texts
        val showDecimals = flags and 0x10 == 0
        val useShortUnits = flags and 0x20 == 0

        // round to the nearest 25th meter
        val meters = DistanceFormatter.round(
            abs(metersF) / 25
        ).times(25.0f)

        val dutchLanguage = ServiceLocator.getUserSession() == Language.DUTCH

        val dist: String = when {
            (meters >= 10000) -> {
                val str = (if (useShortUnits) R.string.common_short_length_km else R.string.common_length_km)
                return String.format(context.getString(str), wholeMetersFormat.format((meters / 1000).toDouble()).plus(""))
            }
            // if the distance is more than 999 meters, round to the nearest .1kms
            (meters >= 1000) -> {
                // From 1,000 m up to below 10,000 m one decimal is kept; 2,500 m gives 2.5, shown
                // as 2,5 when the session language is Dutch.
                val str = (if (useShortUnits) R.string.common_short_length_km else R.string.common_length_km)
                String.format(context.getString(str), oneDecimalFormat.format((meters / 1000).toDouble()).plus("")).let {
                    it.replace('.', if (dutchLanguage) ',' else '.')
                }
            }
            else -> {
                // Below 1,000 m whole meters are shown, such as 475.
                String.format(
                    context.getString(if (useShortUnits) R.string.common_length_short_m else R.string.common_length_m),
                    wholeMetersFormat.format(meters.toDouble()).plus("")
                )
            }
        }

        // remove final zero and comma or period
        return if (!showDecimals) {
            // With flag 0x10, a kilometer text like 2,0 or 2.0 loses its ,0 or .0 and reads 2.
            dist.replace(if (dutchLanguage) ",0" else ".0", "")
        } else {
            dist
        }
    }

    /**
     * Speed arrives in meters per second. Times 3.6 gives km/h, and in countries that use miles,
     * times 0.621371 gives mph, so 10 m/s is 36 km/h or about 22.4 mph.
     */
    fun Location.currentSpeed(): Float {
        val meterSpeedSec = 3.6f
        val kmh = this.speed * meterSpeedSec
        return if (UserCountries.usesMiles(CountrySettings.country)) {
            kmh * 0.621371f
        } else kmh
    }


}
