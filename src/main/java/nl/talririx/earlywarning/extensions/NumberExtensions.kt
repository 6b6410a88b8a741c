package nl.talririx.earlywarning.extensions

import kotlin.math.roundToInt

/** The nearest multiple of 25, e.g. 137 gives 125 and 138 gives 150. */
fun roundTo25(value: Int): Int = (value / 25.0).roundToInt() * 25
