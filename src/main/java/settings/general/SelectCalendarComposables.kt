/*
 * Supplies an empty row-content slot for the calendar selection item.
 */
package settings.general

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

object SelectCalendarComposables {
    val textItemContent: @Composable RowScope.() -> Unit = {}
}
