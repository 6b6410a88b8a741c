/*
 * Renders an end-padded, vertically centred row for a menu item that shows a small
 * ProPlusLabelIcon only while the item lacks Pro Plus and is still locked.
 */
package app.menu.items

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.menu.IconData
import composables.texts.FontSpec
import composables.texts.ProPlusLabelIcon
import app.compose.wrappers2.FMXTheme

@Composable
fun SolvotixMenuItemRowContent(itemState: IconData) {
    Row(
        modifier = Modifier.padding(
            start = 0.dp,
            top = 0.dp,
            end = FMXTheme.dimensions.padding.menuItemEnd,
            bottom = 0.dp
        ),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Both conditions must be false for the label to show; otherwise only the padded empty row
        // remains.
        if (!itemState.hasProPlus() && !itemState.isUnlocked()) ProPlusLabelIcon(size = FontSpec.CustomFont.Size2.Small)
    }
}
