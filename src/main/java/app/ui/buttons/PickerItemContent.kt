/*
 * Builds the item content for the endless picker list. Each index is mapped onto the entries by
 * remainder, so with 5 entries index 7 shows items[2]. Every item writes its measured height into
 * selectedIndex, which ScrollIndexCollector reads as the item height.
 */
package app.ui.buttons

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.onSizeChanged
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import app.compose.wrappers2.FMXTheme

/**
 * The size observer sits before the caller's modifier, so the height it reports includes any
 * padding that modifier adds.
 */
fun PickerItemContent(
    modifier: Modifier,
    textStyle: TextStyle,
    items: ArrayList<String>,
    selectedIndex: MutableIntState
): @Composable LazyItemScope.(Int) -> Unit = { index ->
    val item = items[index % items.size]
    Text(
        text = item,
        modifier = Modifier
            .onSizeChanged { intSize -> selectedIndex.intValue = intSize.height }
            .then(modifier),
        style = textStyle,
        overflow = TextOverflow.Ellipsis,
        maxLines = 1,
        color = FMXTheme.colors.interactivePrimary.defaultPrimary
    )
}
