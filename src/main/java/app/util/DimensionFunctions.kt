package app.util

/** dpToPx / dpToPxInt called as plain functions, for the callers that pass the value as argument. */
fun dpToPx(dp: Number): Float = dp.dpToPx()

fun dpToPxInt(dp: Number): Int = dp.dpToPxInt()

/** dpToPxInt read as a property, for the callers that write `16.dpToPxInt`. */
val Number.dpToPxInt: Int get() = dpToPxInt()

fun dpNumberToPxInt(dp: Number): Int = dp.dpToPxInt()
