/*
 * Draws a vertical wheel picker over a string list and reports the item under the centre band. A
 * lazy column with a huge item count indexes the list modulo its size, so it scrolls endlessly
 * both ways. The measured text height sizes the column and positions a translucent highlight bar
 * behind the middle row, while a snapshot flow writes the centred item into the shared picker
 * state.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.CompositingStrategy
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.TextStyle
import app.theme.ColorResources.LocalColors
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

@Composable
fun rememberPickerState() = remember { PickerState() } // state for picker, this is where values can be set

@Composable
fun Picker(
    items: ArrayList<String>,
    containerModifier: Modifier.Companion,
    pickerState: PickerState,
    startIndex: Int,
    visibleItems: Int,
    modifier: Modifier,
    style: TextStyle
) {
    val visibleItemsMiddle = visibleItems / 2
    val listScrollCount = Integer.MAX_VALUE
    // Example: 1073741823 % 5 is 3, so with 5 items the base is 1073741820, a multiple of 5; with
    // 3 visible rows and startIndex 2 the first row is 1073741821, putting items[2] in the middle
    // row.
    val listScrollMiddle = listScrollCount / 2
    // Start near the middle of a virtually endless list so it can be scrolled both ways
    val listStartIndex = listScrollMiddle - listScrollMiddle % items.size - visibleItemsMiddle + startIndex

    val listState = rememberLazyListState(listStartIndex)
    // Starts at 0 and is set from each text's onSizeChanged, so column height and bar position
    // follow the last measured row.
    val itemHeightPixels = remember { mutableIntStateOf(0) }
    val itemHeightDp = with(LocalDensity.current) { itemHeightPixels.intValue.toDp() }


    val fadingEdge = remember {
        Brush.verticalGradient(
            colorStops = arrayOf(
                0f to Color.Transparent,
                0.5f to Color.Black,
                1f to Color.Transparent
            )
        )
    }

    // Publishes the item in the middle of the visible window as the selected text
    LaunchedEffect(listState) {
        // Adding visibleItemsMiddle turns the first row into the middle row; distinctUntilChanged
        // writes the state only when the text changes.
        snapshotFlow {
            // Rounds to the nearest row: with 40 px rows and a 25 px offset, the next item counts
            // as first.
            val offsetIndex = if (listState.firstVisibleItemScrollOffset > itemHeightPixels.intValue / 2) 1 else 0
            listState.firstVisibleItemIndex + offsetIndex
        }
            .map { index -> items[(index + visibleItemsMiddle) % items.size] }
            .distinctUntilChanged()
            .collect { item -> pickerState.text.value = item }
    }

    Box(
        contentAlignment = Alignment.TopStart,
        modifier = containerModifier
    ) {
        // Shifted down visibleItemsMiddle rows and one row thick, so it sits behind the middle
        // row.
        Divider(
            modifier = Modifier
                .offset(y = itemHeightDp * visibleItemsMiddle.toFloat())
                .clip(CircleShape),
            color = LocalColors.current.primaryColors.onPrimary.copy(.5f),
            thickness = itemHeightDp
        )
        LazyColumn(
            modifier = Modifier
                .fillMaxWidth()
                .height(itemHeightDp * visibleItems)
                .graphicsLayer {
                    // Offscreen compositing makes the DstIn gradient mask only the list's own
                    // pixels, keeping full alpha at the centre and fading to transparent at both
                    // edges.
                    compositingStrategy = CompositingStrategy.Offscreen
                }
                .drawWithContent {
                    drawContent()
                    drawRect(brush = fadingEdge, blendMode = BlendMode.DstIn)
                },
            state = listState,
            horizontalAlignment = Alignment.CenterHorizontally,
            content = {
                items(listScrollCount) { index ->
                    Text(
                        text = items[index % items.size],
                        maxLines = 1,
                        style = style,
                        modifier = modifier.onSizeChanged { size -> itemHeightPixels.intValue = size.height }
                    )
                }
            }
        )
    }
}
