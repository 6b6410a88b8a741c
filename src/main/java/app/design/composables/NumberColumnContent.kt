/*
 * Renders a vertically scrollable column of integers, one text row per list entry. The list is
 * read from a MutableState, so assigning a new list redraws the column, while the scroll position
 * lives in the caller's ScrollState.
 */
package app.design.composables

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.theme2.DimensLocals.LocalDimens

@Composable
fun NumberColumnContent(
    scrollState: ScrollState,
    numbers: MutableState<List<Int>>
) {
    Column(
        modifier = Modifier
            .verticalScroll(scrollState),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Each row takes its height from the theme's radius dimension, so the content height grows
        // linearly with list size, and an empty list leaves an empty column.
        numbers.value.forEach { number ->
            Text(
                modifier = Modifier
                    .height(LocalDimens.current.size.radius)
                    .fillMaxWidth(),
                text = number.toString()
            )
        }
    }
}
