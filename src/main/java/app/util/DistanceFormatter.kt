package app.util

import android.content.Context
import app.core.DistanceFormats
import java.util.Locale
import kotlin.math.roundToInt

/**
 * Rounding and the distance texts under the name the callers use: the texts are those of
 * [DistanceFormats.formatDistance] (the flags as it reads them).
 */
object DistanceFormatter {
    @JvmStatic fun round(value: Float): Int = value.roundToInt()

    @JvmStatic fun toIntValue(value: Long): Int = value.toInt()

    /** A count of kilometers as whole kilometers, rounded. */
    @JvmStatic fun metersToKmWithPrecision(km: Float): Int = km.roundToInt()

    @JvmStatic fun metersToKmWithPrecision(km: Double): Int = km.roundToInt()

    /** A value with one decimal, e.g. a 0–100 time in seconds. */
    @JvmStatic fun format(value: Number): String = String.format(Locale.getDefault(), "%.1f", value.toDouble())

    @JvmStatic fun format(context: Context?, meters: Number): String = DistanceFormats.formatDistance(context, 0, meters.toFloat())

    @JvmStatic
    fun format(context: Context?, meters: Number, first: Boolean, second: Boolean, third: Boolean, flags: Int): String =
        DistanceFormats.formatDistance(context, flags, meters.toFloat())

    @JvmStatic fun formatDistance(context: Context?, meters: Number): String = DistanceFormats.formatDistance(context, 0, meters.toFloat())
}
