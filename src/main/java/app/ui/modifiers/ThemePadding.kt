package app.ui.modifiers

import androidx.compose.foundation.layout.padding
import androidx.compose.ui.Modifier
import app.compose.wrappers2.FMXTheme

/** The theme's item padding on every side (a notice box's text). */
fun Modifier.applyThemePadding(): Modifier = padding(FMXTheme.dimensions.spacing.itemPadding)
