package app.design.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp

/**
 * Kotlin form of [TextDimensionsKt.getTextDp]: reads the number as dp and returns the sp that
 * cancels font scaling, so the text keeps a fixed size on screen.
 */
val Int.textDp: TextUnit
    @Composable get() = with(LocalDensity.current) { this@textDp.dp.toSp() }
