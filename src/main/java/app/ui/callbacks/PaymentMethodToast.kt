/*
 * Shows a parking toast that can be tapped and dragged vertically between the SheetValue2 anchor
 * positions. One anchored-drag state drives both the toast's vertical offset and whether it is
 * drawn at all: once it settles on any value other than Shown, the toast is removed. Each value
 * change is passed to onValueChange before it is accepted.
 */
package app.ui.callbacks

import androidx.compose.animation.core.exponentialDecay
import androidx.compose.animation.core.tween
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.clickable
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.IntOffset
import app.notification.SwitchMapHolder
import app.parking.toast.ParkingToast
import app.semantics.pxToDp
import app.util.dpToPxInt
import kotlin.math.roundToInt

@OptIn(ExperimentalFoundationApi::class)
@Composable
fun AddPaymentMethodToast(
    modifier: Modifier = Modifier,
    onClick: () -> Unit = {},
    onValueChange: (SheetValue2) -> Unit = {},
    // Not read; the toast always starts shown.
    initialValue: SheetValue2 = SheetValue2.Shown
) {
    // remember keeps this state across recompositions, so the lambdas captured here are those of
    // the first composition, and later onValueChange arguments are not picked up.
    val state = remember {
        // A slow release settles past an anchor once it covers 30% of the gap, e.g. 30 px of a 100
        // px gap, and then snaps there over 500 ms.
        AnchoredDraggableState(
            initialValue = SheetValue2.Shown,
            anchors = DraggableAnchors { SheetValue2.entries.forEach { it at it.position } },
            positionalThreshold = { totalDistance -> totalDistance * 0.3f },
            velocityThreshold = { 0f },
            snapAnimationSpec = tween(durationMillis = 500),
            decayAnimationSpec = exponentialDecay(),
            confirmValueChange = {
                onValueChange(it)
                true
            }
        )
    }
    if (state.currentValue == SheetValue2.Shown) {
        // The top padding uses SwitchMapHolder.version as pixels when it is positive, otherwise 24
        // dp converted to pixels, and the chosen value is then converted back to dp.
        ParkingToast(
            modifier = modifier.semantics { contentDescription = "Add payment method toast" }.fillMaxWidth()
                .padding(top = (SwitchMapHolder.version.takeIf { it > 0 } ?: dpToPxInt(24)).pxToDp())
                .clickable(onClick = onClick).offset {
                    // requireOffset throws until the anchors are set. Because the offset is read
                    // inside this placement lambda, dragging moves the toast without recomposing
                    // it.
                    IntOffset(
                        x = 0,
                        y = state
                            .requireOffset()
                            .roundToInt()
                    )
                }
                .anchoredDraggable(state, Orientation.Vertical),
            content = { AddPaymentMethodToastContent() },
        )
    }
}
