/*
 * Stores the newly measured size and rebuilds the anchors of the anchored-drag state; an instance
 * is run as a side effect after composition.
 */
package app.compose.wrappers3

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.DraggableAnchors
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.geometry.Size
import androidx.compose.foundation.gestures.DraggableAnchorsConfig
import app.callbacks6.UiCallback

@OptIn(ExperimentalFoundationApi::class)
class AnchorUpdater(
    val size: Size,
    val sizeState: MutableState<Size>,
    val draggableState: State<AnchoredDraggableState<Int>>,
    val anchorSizeState: MutableState<Size>,
) : () -> Unit {
    override fun invoke() {
        // Written before updateAnchors because the anchor configuration is given sizeState and
        // anchorSizeState rather than plain values.
        sizeState.value = size
        draggableState.value.updateAnchors(
            // Collapsed (0) shows the handle content alone; expanded (1) adds the content below it.
            DraggableAnchors(UiCallback(3, sizeState, anchorSizeState) as DraggableAnchorsConfig<Int>.() -> Unit)
        )
    }
}
