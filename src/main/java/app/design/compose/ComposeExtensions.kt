package app.design.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.TextUnit

/** The property form of [getTextDp] that Kotlin callers use: this number as text that ignores font scaling. */
val Int.textDp: TextUnit
    @Composable get() = getTextDp(this)
