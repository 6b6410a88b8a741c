package formatting

import kotlin.math.roundToInt

/**
 * A bearing in degrees as sent in position messages: rounded to two decimals.
 */
fun Float.formatBearing(): Float = (this * 100).roundToInt() / 100f
