/*
 * Renders one subscription option. costText shows either a shimmering placeholder pill or the cost
 * in italic display type. subscriptionSelectionRow loads the cost for its ProType and reports a
 * loading flag to the caller; that flag starts true and turns false once loadCost returns. It then
 * hands selection, loading flag and cost to SelectionRowContent inside SubscriptionSelectionRow.
 */
@file:JvmName("SubscriptionRowKt")

package subscription

import androidx.compose.animation.core.LinearEasing
import androidx.compose.animation.core.RepeatMode
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.compose.wrappers2.AppTypography.LocalTypography
import app.compose.wrappers2.displayItalic
import app.overlay.anchor.shimmerBackground
import app.semantics.pxToDp
import app.theme.ColorResources
import app.theme2.DimensLocals.LocalDimens
import app.ui.extensions.toPx
import nl.talririx.fmx.activities.pro.ProType

/**
 * Shows the placeholder when selected is true and the cost text otherwise; the placeholder is
 * sized from font units, eight times the dp width of 16sp wide and the dp height of 21sp high.
 */
@Composable
fun costText(selected: Boolean, cost: String) {
    if (selected)
        Box(
            modifier = Modifier
                .size(
                    width = 16.sp.toPx().pxToDp() * 8,
                    height = 21.sp.toPx().pxToDp(),
                )
                .shimmerBackground(
                    RoundedCornerShape(100f),
                    ColorResources.LocalColors.current.primaryColors.placeholder
                ),
            contentAlignment = Alignment.TopStart
        ) {
        }
    else
        Text(
            text = cost,
            modifier = Modifier,
            fontWeight = FontWeight.ExtraBold,
            style = LocalTypography.current.displayItalic,
        )

}

@Composable
internal fun subscriptionSelectionRow(
    data: ProType,
    onSelectionChanged: (ProType) -> Unit,
    onLoadingStateChanged: (Boolean) -> Unit,
    onPositioned: ((LayoutCoordinates) -> Unit)?,
    selected: Boolean,
) {
    val context = LocalContext.current

    val infiniteTransition = rememberInfiniteTransition("selection row transitions")
    // Border rotation angle; only animated while the row is selected.
    var angle by remember(selected) { mutableFloatStateOf(180f) }
    // The animated value runs linearly from 0 to 360 every 10 seconds and then restarts, so 2.5
    // seconds in it reads 90; when selected turns false, remember(selected) resets angle to 180.
    if (selected) {
        angle = infiniteTransition.animateFloat(
            initialValue = 0f,
            targetValue = 360f,
            animationSpec = infiniteRepeatable(
                animation = tween(10000, easing = LinearEasing),
                repeatMode = RepeatMode.Restart
            ),
            label = "border rotation"
        ).value
    }
    // Holds an empty string until loadCost returns.
    val cost = remember { mutableStateOf("") }
    // True means the cost is still loading; only the data effect below clears it, after loadCost
    // completes.
    var mProLoaded by remember { mutableStateOf(true) }
    // Keyed on the flag, so the caller hears true on first composition and false once the cost
    // arrives.
    LaunchedEffect(mProLoaded) {
        onLoadingStateChanged(mProLoaded)
    }
    // Restarts when data changes, cancelling any load still running for the previous value, so a
    // stale cost is not written.
    LaunchedEffect(data) {
        cost.value = loadCost(data, context)
        mProLoaded = false
    }

    SubscriptionSelectionRow(
        modifier = Modifier.onGloballyPositioned { onPositioned?.invoke(it) },
        onClick = { onSelectionChanged(data) },
        isSelected = selected,
        padding = PaddingValues(LocalDimens.current.padding.regular),
    ) {
        // The cost state holder itself is passed rather than its string, so the content reads the
        // loaded value when it changes.
        SelectionRowContent(selected, data, onSelectionChanged, mProLoaded, cost)
    }
}
