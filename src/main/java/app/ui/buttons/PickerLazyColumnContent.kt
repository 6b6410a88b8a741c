/*
 * Fills a picker's lazy list and is passed where a (LazyListScope) -> Unit content block is
 * expected.
 */
package app.ui.buttons

import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.MutableIntState
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle

class PickerLazyColumnContent(
    val modifier: Modifier,
    val textStyle: TextStyle,
    val items: ArrayList<String>,
    val selectedIndex: MutableIntState
) : (LazyListScope) -> Unit {
    /**
     * Every item shares the same modifier, style and height state, so all entries measure alike
     * and the last measured height is the one kept.
     */
    override fun invoke(p1: LazyListScope) {
        // Endless list: item indices wrap around the entries
        p1.items(
            count = Int.MAX_VALUE,
            itemContent = PickerItemContent(
                modifier = modifier,
                textStyle = textStyle,
                items = items,
                selectedIndex = selectedIndex
            )
        )
    }
}
