package app.semantics

import android.content.res.Resources
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Converts pixels to dp with the system display density (the inverse of app.util.dpToPx). */
fun Number.pxToDp(): Dp = (toFloat() / Resources.getSystem().displayMetrics.density).dp

@JvmName("pxToDpOf")
fun pxToDp(px: Number): Dp = px.pxToDp()

/** pxToDp read as a property, for the callers that write `px.pxToDp`. */
val Number.pxToDp: Dp get() = pxToDp()
