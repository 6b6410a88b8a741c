/*
 * Builds the row renderer for a paged history list, inserting a date header wherever a new
 * calendar day begins. The returned lambda reads the entry at the given index and the one before
 * it, then compares their year and day of year through two Calendar instances. It then emits an
 * optional gap, the formatted header and the entry row, in that order.
 */
package app.norsavex.ui

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import app.compose.wrappers2.AppTheme
import app.util.capitalize
import nl.talririx.parking.domain.model.session.NorsavexHistoryItem
import java.text.SimpleDateFormat
import java.util.Calendar
import app.theme.ColorResources.LocalColors

fun norsavexHistoryListItem(
    items: LazyPagingItems<NorsavexHistoryItem>,
    dateFormat: SimpleDateFormat,
): @Composable LazyItemScope.(index: Int) -> Unit = content@{ index ->

    val item = items[index] ?: return@content

    // Index 0 has no predecessor, so the first entry always gets a header; a predecessor that is
    // not loaded yet also counts as null.
    val prevItem = if (index > 0 && index - 1 < items.itemCount) {
        items[index - 1]
    } else {
        null
    }

    // Both fields must match, since day of year repeats each year: day 45 in two different years
    // still shows a header.
    val showDate = prevItem == null || run {
        val calendarA = Calendar.getInstance()
        calendarA.time = prevItem.date

        val calendarB = Calendar.getInstance()
        calendarB.time = item.date

        // A date header is shown when this item falls on another day than the previous one.
        !(calendarA[Calendar.YEAR] == calendarB[Calendar.YEAR] &&
                calendarA[Calendar.DAY_OF_YEAR] == calendarB[Calendar.DAY_OF_YEAR])
    }

    if (showDate) {
        // The gap separates day groups only, so there is none above the topmost header.
        if (prevItem != null) {
            Spacer(modifier = Modifier.height(AppTheme.dimensions.padding.regular))
        }

        // The caller's format decides the header text, and the result is capitalized before
        // display.
        val position = dateFormat.format(item.date)
        Text(
            text = position.capitalize(), modifier = Modifier.padding(bottom = AppTheme.dimensions.padding.regular),
            style = AppTheme.typography.titleSmall.copy(color = LocalColors.current.contentText),
        )
    }

    norsavexHistoryItem(item)
}
