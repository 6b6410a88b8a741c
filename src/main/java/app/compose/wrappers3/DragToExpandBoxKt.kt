/*
 * Lays out a vertically draggable column made of a top box and an optional header below it. The
 * box's height follows the anchored drag offset. The same drag state drives the gesture modifier
 * on the column and that height, so a drag changes the offset and the next recomposition resizes
 * the box. Two remembered sizes, both starting at zero, are handed to DragToExpandBoxContent
 * together with the expandable content and the handle content.
 */
@file:JvmName("DragToExpandBoxKt")
package app.compose.wrappers3

import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.gestures.Orientation
import androidx.compose.foundation.gestures.anchoredDraggable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.Density
import app.semantics.pxToDp

@Composable
fun DragToExpandBox(
    modifier: Modifier = Modifier,
    density: Density = LocalDensity.current,
    draggableState: AnchoredDraggableState<Int>,
    header: (@Composable () -> Unit)? = null,
    content: @Composable () -> Unit,
    contentToExpand: @Composable () -> Unit
) {
    // Wrapped so that the drag modifier and the box height both read the state the caller passed
    // in the latest composition.
    val currentState = rememberUpdatedState(draggableState)
    val boxSize = remember { mutableStateOf(Size.Zero) }
    val contentSize = remember { mutableStateOf(Size.Zero) }

    Column(
        modifier = modifier.anchoredDraggable(
            state = currentState.value,
            orientation = Orientation.Vertical
        ),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // The height is the drag offset converted from pixels to dp, so an offset of 0 gives the
        // box zero height.
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(currentState.value.offset.pxToDp()),
            contentAlignment = Alignment.TopStart,
        ) {
            DimensionSubcomposeLayout(
                modifier = Modifier.background(Color.Black),
                false,
                mainContent = content,
            ) {
                // DragToExpandBoxContent returns a composable, which is invoked at once with the
                // value this layout lambda receives.
                DragToExpandBoxContent(
                    boxSize = boxSize,
                    contentSize = contentSize,
                    mainContent = contentToExpand,
                    draggableState = currentState,
                    handleContent = content,
                )(it)
            }
        }
        header?.invoke()
    }
}
