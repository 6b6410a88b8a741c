/*
 * Gives one entry point to the theme. Colours and typography are read through current, the
 * AppTheme value of the composition, so they need a composable caller and follow the nearest
 * provided theme. The three dimension getters read DimenTokens.dimens directly and work anywhere.
 * @JvmStatic lets Java callers reach each getter as a static method.
 */
package app.compose.wrappers2

import androidx.compose.material3.SwitchColors
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Typography
import androidx.compose.runtime.Composable
import androidx.compose.runtime.ReadOnlyComposable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import app.checks.ChecksState
import app.checks.IconsLocal
import app.theme.ColorResources
import app.theme.ColorTheme
import app.theme.roleBrandSurface
import app.theme.roleOnBrand
import app.theme.roleOutline
import app.theme.roleSurfaceLower
import app.theme.roleTextWeak
import app.theme2.*

/**
 * What the FMXTheme composable provides, read inside its content: the colours, dimensions and
 * typography that ProvideFMXTheme hands down through composition locals.
 */
object FMXTheme {
    @JvmStatic val colors: ColorTheme
        @Composable @ReadOnlyComposable get() = current.colors
    @JvmStatic val current: AppThemeValues
        @Composable @ReadOnlyComposable get() = AppTheme.current
    // Not composable: this is the same DimenTokens value whatever theme the composition provides.
    @JvmStatic val dimensions: StyleSet
        get() = DimenTokens.dimens
    @JvmStatic val fontSizes: FontSizesDimens
        get() = DimenTokens.dimens.fontSizes
    @JvmStatic val shapes: ShapesDimens
        get() = DimenTokens.dimens.shapes
    @JvmStatic val typography: Typography
        @Composable @ReadOnlyComposable get() = current.typography
}
