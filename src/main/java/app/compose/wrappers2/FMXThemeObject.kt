package app.compose.wrappers2

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.theme.ColorResources
import app.theme.ColorTheme
import app.theme2.DimensLocals
import app.theme2.StyleSet

/**
 * What the FMXTheme composable provides, read inside its content: the colours, dimensions and
 * typography that ProvideFMXTheme hands down through composition locals.
 */
object FMXTheme {
    val colors: ColorTheme
        @Composable @ReadOnlyComposable get() = ColorResources.LocalColors.current

    val dimensions: StyleSet
        @Composable @ReadOnlyComposable get() = DimensLocals.LocalDimens.current

    val typography: Typography
        @Composable @ReadOnlyComposable get() = AppTypography.LocalTypography.current
}
