/*
 * Draws the trailing end of a fuel menu item inside a row: a nested row, aligned to the end and
 * padded by the theme's menu-item inset, that shows a pro label only for the START icon data.
 */
package app.menu.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import app.menu.IconData
import composables.texts.ScreenState
import composables.texts.ProLabel
import app.compose.wrappers2.FMXTheme

@Composable
fun RowScope.FuelMenuItemContent(proType: IconData?) {
    // Any other value, including null, leaves this row empty, so the item shows nothing at its
    // end.
    Row(
        modifier = Modifier.padding(end = FMXTheme.dimensions.padding.menuItemEnd),
        horizontalArrangement = Arrangement.End,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // User is start
        if (proType == IconData.START) {
            ProLabel(state = ScreenState.Failed)
        }
    }
}
