package app.util

import kotlin.random.Random
import util.random.nextFloat

/**
 * The factor a value is scaled by to vary it: drawn evenly from [variance], so 0.95..1.05 turns
 * an angle of 90 into one between 85.5 and 94.5.
 */
fun Random.varianceFactor(variance: ClosedFloatingPointRange<Float>): Float = nextFloat(variance)
