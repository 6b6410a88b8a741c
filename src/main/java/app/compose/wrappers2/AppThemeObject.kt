/*
 * Hands the app theme to composables as static reads. Most properties build an AppThemeValues
 * through current from four composition locals and take one member of it, so they can only be read
 * inside a composition. The dimension groups read DimenTokens.dimens directly and carry no
 * @Composable, so they also work outside composition. Every property has a same-named function
 * that returns it, and the top-level functions at the end wrap three of these properties again.
 * switchColors is the only member that maps colour roles onto Material's switch slots instead of
 * reading current.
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
 * The app theme as its composables read it: the colours, dimensions, typography and icons the
 * theme composable (ProvideFMXTheme) provides through composition locals, as one value (current)
 * and by the names the composables use, as properties or calls (static for the Java callers).
 */
object AppTheme {
    // Each composable pair below follows one pattern. A @ReadOnlyComposable getter reads current
    // and returns one of its members, and a function of the same name returns that getter. So a
    // call such as AppTheme.appTheme() builds one new AppThemeValues per read. @JvmStatic places
    // both on the AppTheme class as static methods.
    @JvmStatic val appTheme: AppThemeValues
        @Composable @ReadOnlyComposable get() = current.appTheme
    @JvmStatic @Composable @ReadOnlyComposable
    fun appTheme(): AppThemeValues = appTheme
    @JvmStatic val bodySmall: TextStyle
        @Composable @ReadOnlyComposable get() = current.bodySmall
    @JvmStatic @Composable @ReadOnlyComposable
    fun bodySmall(): TextStyle = bodySmall
    @JvmStatic val boxTokens: BoxTokensTokens
        @Composable @ReadOnlyComposable get() = current.boxTokens
    @JvmStatic @Composable @ReadOnlyComposable
    fun boxTokens(): BoxTokensTokens = boxTokens
    // The getter of a Color-typed property gets a hash suffix on the JVM. The JvmName annotations
    // fix the names as getButtonTextColor and buttonTextColor, which Java source can write. Every
    // Color, Dp and TextUnit pair in this object is annotated the same way.
    @JvmStatic @get:JvmName("getButtonTextColor") val buttonTextColor: Color
        @Composable @ReadOnlyComposable get() = current.buttonTextColor
    @JvmStatic @JvmName("buttonTextColor") @Composable @ReadOnlyComposable
    fun buttonTextColor(): Color = buttonTextColor
    // color, colorPalette, colors and colorsScheme all lead to the same ColorTheme: the one
    // AppThemeValues holds as colors, which current takes from ColorResources.LocalColors.
    @JvmStatic val color: ColorTheme
        @Composable @ReadOnlyComposable get() = current.color
    @JvmStatic @Composable @ReadOnlyComposable
    fun color(): ColorTheme = color
    @JvmStatic val colorPalette: ColorTheme
        @Composable @ReadOnlyComposable get() = current.colorPalette
    @JvmStatic @Composable @ReadOnlyComposable
    fun colorPalette(): ColorTheme = colorPalette
    @JvmStatic val colors: ColorTheme
        @Composable @ReadOnlyComposable get() = current.colors
    @JvmStatic @Composable @ReadOnlyComposable
    fun colors(): ColorTheme = colors
    @JvmStatic val colorsScheme: ColorTheme
        @Composable @ReadOnlyComposable get() = current.colorsScheme
    @JvmStatic @Composable @ReadOnlyComposable
    fun colorsScheme(): ColorTheme = colorsScheme
    // These are not @Composable. corners and the other groups built the same way (dimens,
    // dimensions, fontSizes, padding, shapes, size, sizes, spacing, spacings, textSizes) read
    // DimenTokens.dimens directly, not the DimensLocals.LocalDimens value that current passes on.
    // That is why plain functions such as contentPadding() in ThemeValues.kt can call them.
    @JvmStatic val corners: CornersDimens
        get() = DimenTokens.dimens.corners
    @JvmStatic 
    fun corners(): CornersDimens = corners
    // Apart from switchColors(), current is the only member that reads composition locals itself.
    // It wraps the four local values in a new AppThemeValues on every call, with nothing cached,
    // and every @ReadOnlyComposable property here reaches its value through it.
    @JvmStatic val current: AppThemeValues
        @Composable @ReadOnlyComposable get() = AppThemeValues(ColorResources.LocalColors.current, DimensLocals.LocalDimens.current, AppTypography.LocalTypography.current, IconsLocal.localIcons.current)
    @JvmStatic @Composable @ReadOnlyComposable
    fun current(): AppThemeValues = current
    // currentTypography, type, typography and typographyTokens all return the Typography from
    // AppTypography.LocalTypography. bodySmall does not, because AppThemeValues takes it from
    // AppTypography.typography.
    @JvmStatic val currentTypography: Typography
        @Composable @ReadOnlyComposable get() = current.currentTypography
    @JvmStatic @Composable @ReadOnlyComposable
    fun currentTypography(): Typography = currentTypography
    @JvmStatic @get:JvmName("getDescriptionColor") val descriptionColor: Color
        @Composable @ReadOnlyComposable get() = current.descriptionColor
    @JvmStatic @JvmName("descriptionColor") @Composable @ReadOnlyComposable
    fun descriptionColor(): Color = descriptionColor
    // dimens and dimensions are the same StyleSet, both read from DimenTokens.dimens.
    @JvmStatic val dimens: StyleSet
        get() = DimenTokens.dimens
    @JvmStatic 
    fun dimens(): StyleSet = dimens
    @JvmStatic val dimensions: StyleSet
        get() = DimenTokens.dimens
    @JvmStatic 
    fun dimensions(): StyleSet = dimensions
    @JvmStatic val fontSizes: FontSizesDimens
        get() = DimenTokens.dimens.fontSizes
    @JvmStatic 
    fun fontSizes(): FontSizesDimens = fontSizes
    @JvmStatic val grid: GridTokens
        @Composable @ReadOnlyComposable get() = current.grid
    @JvmStatic @Composable @ReadOnlyComposable
    fun grid(): GridTokens = grid
    @JvmStatic val home: HomeTokens
        @Composable @ReadOnlyComposable get() = current.home
    @JvmStatic @Composable @ReadOnlyComposable
    fun home(): HomeTokens = home
    // The ChecksState from IconsLocal.localIcons, passed through current unchanged.
    @JvmStatic val icons: ChecksState
        @Composable @ReadOnlyComposable get() = current.icons
    @JvmStatic @Composable @ReadOnlyComposable
    fun icons(): ChecksState = icons
    @JvmStatic val metrics: MetricsTokens
        @Composable @ReadOnlyComposable get() = current.metrics
    @JvmStatic @Composable @ReadOnlyComposable
    fun metrics(): MetricsTokens = metrics
    @JvmStatic val padding: Paddings
        get() = DimenTokens.dimens.padding
    @JvmStatic 
    fun padding(): Paddings = padding
    @JvmStatic val screenPadding: ScreenPaddingTokens
        @Composable @ReadOnlyComposable get() = current.screenPadding
    @JvmStatic @Composable @ReadOnlyComposable
    fun screenPadding(): ScreenPaddingTokens = screenPadding
    @JvmStatic val shapes: ShapesDimens
        get() = DimenTokens.dimens.shapes
    @JvmStatic 
    fun shapes(): ShapesDimens = shapes
    @JvmStatic val size: Sizes
        get() = DimenTokens.dimens.size
    @JvmStatic 
    fun size(): Sizes = size
    @JvmStatic val sizes: SizesDimens
        get() = DimenTokens.dimens.sizes
    @JvmStatic 
    fun sizes(): SizesDimens = sizes
    @JvmStatic val sizing: SizingTokens
        @Composable @ReadOnlyComposable get() = current.sizing
    @JvmStatic @Composable @ReadOnlyComposable
    fun sizing(): SizingTokens = sizing
    // smallSpace, space, textFieldCornerRadius, textSize and titleFontSize are fixed values in
    // AppThemeValues. A composition is needed only because the getter goes through current.
    @JvmStatic @get:JvmName("getSmallSpace") val smallSpace: Dp
        @Composable @ReadOnlyComposable get() = current.smallSpace
    @JvmStatic @JvmName("smallSpace") @Composable @ReadOnlyComposable
    fun smallSpace(): Dp = smallSpace
    @JvmStatic @get:JvmName("getSpace") val space: Dp
        @Composable @ReadOnlyComposable get() = current.space
    @JvmStatic @JvmName("space") @Composable @ReadOnlyComposable
    fun space(): Dp = space
    @JvmStatic val spacing: SpacingDimens
        get() = DimenTokens.dimens.spacing
    @JvmStatic 
    fun spacing(): SpacingDimens = spacing
    @JvmStatic val spacings: SpacingsDimens
        get() = DimenTokens.dimens.spacings
    @JvmStatic 
    fun spacings(): SpacingsDimens = spacings
    @JvmStatic val styles: StylesTokens
        @Composable @ReadOnlyComposable get() = current.styles
    @JvmStatic @Composable @ReadOnlyComposable
    fun styles(): StylesTokens = styles
    @JvmStatic @get:JvmName("getTextFieldCornerRadius") val textFieldCornerRadius: Dp
        @Composable @ReadOnlyComposable get() = current.textFieldCornerRadius
    @JvmStatic @JvmName("textFieldCornerRadius") @Composable @ReadOnlyComposable
    fun textFieldCornerRadius(): Dp = textFieldCornerRadius
    @JvmStatic @get:JvmName("getTextSize") val textSize: TextUnit
        @Composable @ReadOnlyComposable get() = current.textSize
    @JvmStatic @JvmName("textSize") @Composable @ReadOnlyComposable
    fun textSize(): TextUnit = textSize
    @JvmStatic val textSizes: TextSizesDimens
        get() = DimenTokens.dimens.textSizes
    @JvmStatic 
    fun textSizes(): TextSizesDimens = textSizes
    // theme, appTheme and current all return the object current builds, so AppTheme.theme.theme is
    // still that same object.
    @JvmStatic val theme: AppThemeValues
        @Composable @ReadOnlyComposable get() = current.theme
    @JvmStatic @Composable @ReadOnlyComposable
    fun theme(): AppThemeValues = theme
    @JvmStatic @get:JvmName("getTitleColor") val titleColor: Color
        @Composable @ReadOnlyComposable get() = current.titleColor
    @JvmStatic @JvmName("titleColor") @Composable @ReadOnlyComposable
    fun titleColor(): Color = titleColor
    @JvmStatic @get:JvmName("getTitleFontSize") val titleFontSize: TextUnit
        @Composable @ReadOnlyComposable get() = current.titleFontSize
    @JvmStatic @JvmName("titleFontSize") @Composable @ReadOnlyComposable
    fun titleFontSize(): TextUnit = titleFontSize
    @JvmStatic val tokens: TokensTokens
        @Composable @ReadOnlyComposable get() = current.tokens
    @JvmStatic @Composable @ReadOnlyComposable
    fun tokens(): TokensTokens = tokens
    @JvmStatic val type: Typography
        @Composable @ReadOnlyComposable get() = current.type
    @JvmStatic @Composable @ReadOnlyComposable
    fun type(): Typography = type
    @JvmStatic val typography: Typography
        @Composable @ReadOnlyComposable get() = current.typography
    @JvmStatic @Composable @ReadOnlyComposable
    fun typography(): Typography = typography
    @JvmStatic val typographyTokens: Typography
        @Composable @ReadOnlyComposable get() = current.typographyTokens
    @JvmStatic @Composable @ReadOnlyComposable
    fun typographyTokens(): Typography = typographyTokens

    /** Material switch colours in the theme's colours: brand track when checked. */
    @JvmStatic @Composable
    fun switchColors(): SwitchColors {
        // Reads only the colours local, not the full current value.
        val c = ColorResources.LocalColors.current
        // Both thumbs use roleOnBrand, so on and off show only in the track: roleBrandSurface when
        // checked, roleSurfaceLower when unchecked. Slots not passed here keep SwitchDefaults' own
        // values.
        return SwitchDefaults.colors(
            checkedThumbColor = c.roleOnBrand,
            checkedTrackColor = c.roleBrandSurface,
            checkedBorderColor = c.roleBrandSurface,
            uncheckedThumbColor = c.roleOnBrand,
            uncheckedTrackColor = c.roleSurfaceLower,
            uncheckedBorderColor = c.roleOutline,
            disabledCheckedTrackColor = c.roleTextWeak,
            disabledUncheckedTrackColor = c.roleSurfaceLower,
        )
    }

    // The getter is @Composable but not @ReadOnlyComposable, because it calls switchColors(),
    // which calls the composable SwitchDefaults.colors.
    @JvmStatic val switchColors: SwitchColors
        @Composable get() = switchColors()
}

/** The theme as one value, as AppTheme.current. */
@Composable @ReadOnlyComposable
fun appTheme(): AppThemeValues = AppTheme.current

/** The theme's colours, as AppTheme.colors. */
@Composable @ReadOnlyComposable
fun appColors(): ColorTheme = AppTheme.colors

/** The theme's dimensions, as AppTheme.dimensions. */
@Composable @ReadOnlyComposable
fun appDimensions(): StyleSet = AppTheme.dimensions
