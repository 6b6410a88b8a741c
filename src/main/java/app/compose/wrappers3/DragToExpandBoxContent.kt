/*
 * Draws expandable content whose vertical offset follows an anchored-drag state, with handle
 * content on top. It receives a measured size and pushes each new one into boxSize and the drag
 * anchors through an AnchorUpdater run as a side effect. The bottom box's positioning callback is
 * handed contentSize, the other state passed to the anchor configuration.
 */
package app.compose.wrappers3

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import kotlin.math.roundToInt
import app.di.DispatchingFunction

@OptIn(ExperimentalFoundationApi::class)
class DragToExpandBoxContent(
    val draggableState: State<AnchoredDraggableState<Int>>,
    val handleContent: @Composable () -> Unit,
    val boxSize: MutableState<Size>,
    val contentSize: MutableState<Size>,
    val mainContent: @Composable () -> Unit,
) : @Composable (Size) -> Unit {
    @Composable
    override fun invoke(size: Size) {
        Box(contentAlignment = Alignment.TopStart) {
            // SideEffect runs after every successful composition; remembering on size and
            // draggableState keeps one updater until either changes.
            SideEffect(
                remember(size, draggableState) {
                    AnchorUpdater(size, boxSize, draggableState, contentSize)
                }
            )
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .align(Alignment.BottomCenter)
                    .onGloballyPositioned(
                        remember {
                            DispatchingFunction(
                                contentSize,
                                10
                            ) as (LayoutCoordinates) -> Unit
                        }
                    )
            ) {
                // Translation box, moving with the drag
                Box(
                    modifier = Modifier
                        .fillMaxWidth()
                        .offset(
                            remember<Density.() -> IntOffset>(draggableState) {
                                { val dragged = draggableState.value.offset - boxSize.value.height
                                    // Read in the offset lambda at placement, so drags move the
                                    // content without recomposing; the distance is offset minus
                                    // box height, so an offset of 300 with a 200 px box moves it
                                    // down 100 px, and NaN, as before anchors exist, means no
                                    // shift.
                                    if (dragged.isNaN()) IntOffset.Zero else IntOffset(0, dragged.roundToInt()) }
                            }
                        )
                        .align(Alignment.BottomCenter)
                ) {
                    mainContent()
                }
            }
            // Emitted last, so it draws above the moving content.
            handleContent()
        }
    }
}
