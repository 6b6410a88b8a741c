package modifiers

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import app.compose.wrappers2.FMXTheme

/** The inner padding of a settings list row: the item padding at the sides, a medium gap above and below. */
fun Modifier.listItemPadding(): Modifier =
    padding(horizontal = FMXTheme.dimensions.spacing.itemPadding, vertical = FMXTheme.dimensions.spacing.medium)
