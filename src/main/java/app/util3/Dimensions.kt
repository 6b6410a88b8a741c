package app.util3

import android.content.Context
import android.util.TypedValue

/** These dp in pixels on context's screen. */
fun Int.toPx(context: Context): Float =
    TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, toFloat(), context.resources.displayMetrics)
