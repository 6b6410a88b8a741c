package app.compose.wrappers2

import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import app.theme.ColorResources
import app.theme.ColorTheme
import app.theme2.DimensLocals
import app.theme2.StyleSet

/**
 * The app theme as its composables read it: the colours, dimensions and typography provided by
 * the theme composable (ProvideFMXTheme) through composition locals, as properties or calls.
 */
object AppTheme {
    val colors: ColorTheme
        @Composable @ReadOnlyComposable get() = ColorResources.LocalColors.current

    @Composable @ReadOnlyComposable
    fun colors(): ColorTheme = ColorResources.LocalColors.current

    val dimensions: StyleSet
        @Composable @ReadOnlyComposable get() = DimensLocals.LocalDimens.current

    @Composable @ReadOnlyComposable
    fun dimensions(): StyleSet = DimensLocals.LocalDimens.current

    val dimens: StyleSet
        @Composable @ReadOnlyComposable get() = DimensLocals.LocalDimens.current

    @Composable @ReadOnlyComposable
    fun dimens(): StyleSet = DimensLocals.LocalDimens.current

    val typography: Typography
        @Composable @ReadOnlyComposable get() = AppTypography.LocalTypography.current

    @Composable @ReadOnlyComposable
    fun typography(): Typography = AppTypography.LocalTypography.current
}
