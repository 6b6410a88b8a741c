package app.pro.pricing

import android.content.Context
import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.boundsInParent
import util.DimensionUtils
import nl.talririx.fmx.activities.pro.ProType

/**
 * Returns a layout callback that, for the Pro plan, publishes an offset [gapDp] above the card's
 * top-center into [offsetState].
 */
internal fun planCardPositionTracker(
    plan: ProType,
    gapDp: Float,
    context: Context,
    offsetState: MutableState<Offset?>,
): (LayoutCoordinates) -> Unit = { coords ->
    if (plan is ProType.ProTypePro) {
        // Bounds are relative to the parent, so the offset is in the parent's coordinates. Only y
        // is used; x is always 0.
        val topCenter = coords.boundsInParent().topCenter
        // gapDp is truncated before the call, so 8.9 is passed as 8. Other plans leave offsetState
        // untouched.
        offsetState.value = Offset(0f, topCenter.y - DimensionUtils.dpToPx(context, gapDp.toInt()))
    }
}
