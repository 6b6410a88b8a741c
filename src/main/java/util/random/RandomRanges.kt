package util.random

import kotlin.random.Random

/** A float drawn evenly from [range]: its start plus nextFloat() times its width. */
fun Random.nextFloat(range: ClosedFloatingPointRange<Float>): Float =
    range.start + nextFloat() * (range.endInclusive - range.start)
