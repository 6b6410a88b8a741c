package modifiers

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.talrilio.LayoutHelpers

/** The theme's content padding around a screen's scrolled column, as on the about home screen. */
@Composable
fun Modifier.applyScreenStyle(): Modifier = LayoutHelpers.applyThemePadding(this)
