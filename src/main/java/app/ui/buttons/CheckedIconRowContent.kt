/*
 * Supplies the trailing part of a selectable row: a lambda run in a RowScope that draws a checkbox
 * icon when the row's label matches the current selection.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.R
import app.design_lib.themes.AppSpacing
import app.compose.wrappers2.FMXTheme

/**
 * Returns the content rather than drawing it, so the caller passes it as a row's content slot.
 */
fun CheckedIconRowContent(
    label: String,
    selected: String
): @Composable RowScope.() -> Unit = {
    // Shows the checkbox icon only on the row whose label matches the selection, ignoring case
    if (label.uppercase() == selected.uppercase()) {
        Icon(
            painter = painterResource(id = R.drawable.icon_checkbox),
            contentDescription = null,
            modifier = Modifier.size(AppSpacing.spacing6),
            tint = FMXTheme.colors.textPrimary2
        )
    }
}
