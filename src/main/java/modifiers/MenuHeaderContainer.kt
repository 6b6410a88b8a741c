package modifiers

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import app.compose.wrappers2.FMXTheme

/** The inner padding of the menu's header row: the item padding on every side. */
fun Modifier.menuHeaderContainer(): Modifier = padding(FMXTheme.dimensions.spacing.itemPadding)
