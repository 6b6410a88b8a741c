/*
 * Holds the four theme parts as one value and exposes them under the many names composables use.
 * Aliases return this or a constructor field, pass-through members pick a group out of colors or
 * dimensions, and fixed members return constant Dp or TextUnit values. The token classes each wrap
 * the AppThemeValues they came from and are rebuilt on every read of their property. For example,
 * sizing.radius.card creates a SizingTokens and a SizingRadiusTokens before returning 12.dp. The
 * colour leaves read values.colors at access time, while the size leaves return the same constants
 * whatever values holds.
 */
package app.compose.wrappers2

import androidx.compose.material3.Typography
import androidx.compose.runtime.State
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.checks.ChecksState
import app.theme.*
import app.theme.roleBrand
import app.theme.roleBrandSurface
import app.theme.roleBrandSurfaceAlt
import app.theme.roleDanger
import app.theme.roleDangerSubtle
import app.theme.roleDangerSurface
import app.theme.roleGray100
import app.theme.roleGray200
import app.theme.roleGray300
import app.theme.roleGray400
import app.theme.roleGray500
import app.theme.roleGray700
import app.theme.roleGray800
import app.theme.roleInfo
import app.theme.roleLabel
import app.theme.roleOnBrand
import app.theme.roleOutline
import app.theme.rolePro
import app.theme.roleProAlt
import app.theme.roleScrim
import app.theme.roleSuccess
import app.theme.roleSuccessSubtle
import app.theme.roleSurface
import app.theme.roleSurfaceHighest
import app.theme.roleSurfaceLower
import app.theme.roleSurfaceLowest
import app.theme.roleText
import app.theme.roleTextSecondary
import app.theme.roleTextWeak
import app.theme.roleWarning
import app.theme.roleWarningSubtle
import app.theme2.*

/**
 * The theme as one value, read through AppTheme.current (or theme, appTheme()): the colours,
 * dimensions, typography and icons the theme composable provides, and the groups the
 * composables read on it by other names.
 */
class AppThemeValues(
    val colors: ColorTheme,
    val dimensions: StyleSet,
    val typography: Typography,
    val icons: ChecksState
) {
    // appTheme, current and theme each return this, so chaining them never leaves the object.
    val appTheme: AppThemeValues get() = this
    // Read from AppTypography.typography, not from the typography passed to the constructor.
    val bodySmall: TextStyle get() = app.compose.wrappers2.AppTypography.typography.bodySmall
    // Each read builds a new BoxTokensTokens around this. dividers, gradients, grid, home,
    // metrics, screenPadding, sizing, styles and tokens work the same way.
    val boxTokens: BoxTokensTokens get() = BoxTokensTokens(this)
    // buttonTextColor and titleColor both map to roleText, and descriptionColor maps to
    // roleTextSecondary, all looked up on colors at each read.
    @get:JvmName("getButtonTextColor") val buttonTextColor: Color get() = colors.roleText
    @JvmName("buttonTextColor") fun buttonTextColor(): Color = buttonTextColor
    // buttons, palette, scheme and textColors are groups held by ColorTheme and are only passed
    // through.
    val buttons: ButtonsColors get() = colors.buttons
    val color: ColorTheme get() = colors
    val colorPalette: ColorTheme get() = colors
    fun colors(): ColorTheme = colors
    val colorsScheme: ColorTheme get() = colors
    // corners, fontSizes, padding, shapes, size, sizes, spacing, spacings and textSizes take the
    // matching group of the constructor's dimensions (DimensLocals.LocalDimens when built by
    // AppTheme.current). AppTheme's same-named properties read DimenTokens.dimens instead.
    val corners: CornersDimens get() = dimensions.corners
    val current: AppThemeValues get() = this
    fun current(): AppThemeValues = current
    val currentTypography: Typography get() = typography
    fun currentTypography(): Typography = currentTypography
    @get:JvmName("getDescriptionColor") val descriptionColor: Color get() = colors.roleTextSecondary
    @JvmName("descriptionColor") fun descriptionColor(): Color = descriptionColor
    val dimens: StyleSet get() = dimensions
    fun dimens(): StyleSet = dimens
    fun dimensions(): StyleSet = dimensions
    val dividers: DividersTokens get() = DividersTokens(this)
    val fontSizes: FontSizesDimens get() = dimensions.fontSizes
    val gradients: GradientsTokens get() = GradientsTokens(this)
    fun gradients(): GradientsTokens = gradients
    val grid: GridTokens get() = GridTokens(this)
    val home: HomeTokens get() = HomeTokens(this)
    fun icons(): ChecksState = icons
    val metrics: MetricsTokens get() = MetricsTokens(this)
    fun metrics(): MetricsTokens = metrics
    val padding: Paddings get() = dimensions.padding
    val palette: PaletteColors get() = colors.palette
    fun palette(): PaletteColors = palette
    val scheme: SchemeColors get() = colors.scheme
    val screenPadding: ScreenPaddingTokens get() = ScreenPaddingTokens(this)
    val shapes: ShapesDimens get() = dimensions.shapes
    fun shapes(): ShapesDimens = shapes
    val size: Sizes get() = dimensions.size
    val sizes: SizesDimens get() = dimensions.sizes
    fun sizes(): SizesDimens = sizes
    val sizing: SizingTokens get() = SizingTokens(this)
    // Fixed values that depend on neither colors nor dimensions: smallSpace 8.dp, space 16.dp,
    // textFieldCornerRadius 8.dp, textSize 14.sp and titleFontSize 20.sp.
    @get:JvmName("getSmallSpace") val smallSpace: Dp get() = 8.dp
    @get:JvmName("getSpace") val space: Dp get() = 16.dp
    val spacing: SpacingDimens get() = dimensions.spacing
    fun spacing(): SpacingDimens = spacing
    val spacings: SpacingsDimens get() = dimensions.spacings
    val styles: StylesTokens get() = StylesTokens(this)
    fun styles(): StylesTokens = styles
    val textColors: TextColorsColors get() = colors.textColors
    @get:JvmName("getTextFieldCornerRadius") val textFieldCornerRadius: Dp get() = 8.dp
    @get:JvmName("getTextSize") val textSize: TextUnit get() = 14.sp
    val textSizes: TextSizesDimens get() = dimensions.textSizes
    fun textSizes(): TextSizesDimens = textSizes
    val theme: AppThemeValues get() = this
    fun theme(): AppThemeValues = theme
    @get:JvmName("getTitleColor") val titleColor: Color get() = colors.roleText
    @JvmName("titleColor") fun titleColor(): Color = titleColor
    @get:JvmName("getTitleFontSize") val titleFontSize: TextUnit get() = 20.sp
    @JvmName("titleFontSize") fun titleFontSize(): TextUnit = titleFontSize
    val tokens: TokensTokens get() = TokensTokens(this)
    fun tokens(): TokensTokens = tokens
    val type: Typography get() = typography
    fun typography(): Typography = typography
    val typographyTokens: Typography get() = typography
}

/** The values read as AppTheme.boxTokens. */
class BoxTokensTokens internal constructor(private val values: AppThemeValues) {
    /**
     * Each of the three returns a new object on every read, all wrapping the same values.
     */
    val shapes: BoxTokensShapesTokens get() = BoxTokensShapesTokens(values)
    val sizes: BoxTokensSizesTokens get() = BoxTokensSizesTokens(values)
    val spacing: BoxTokensSpacingTokens get() = BoxTokensSpacingTokens(values)
}

/** The values read as AppTheme.boxTokens.shapes. */
class BoxTokensShapesTokens internal constructor(private val values: AppThemeValues) {
    /**
     * A fixed 8.dp whatever theme values are held. BoxTokensSizesTokens (24.dp) and
     * BoxTokensSpacingTokens (16.dp for each of its three) work the same way.
     */
    @get:JvmName("getCornerRadius") val cornerRadius: Dp get() = 8.dp
}

/** The values read as AppTheme.boxTokens.sizes. */
class BoxTokensSizesTokens internal constructor(private val values: AppThemeValues) {
    @get:JvmName("getIconSize") val iconSize: Dp get() = 24.dp
}

/** The values read as AppTheme.boxTokens.spacing. */
class BoxTokensSpacingTokens internal constructor(private val values: AppThemeValues) {
    @get:JvmName("getHorizontalPadding") val horizontalPadding: Dp get() = 16.dp
    @get:JvmName("getItemSpacing") val itemSpacing: Dp get() = 16.dp
    @get:JvmName("getVerticalPadding") val verticalPadding: Dp get() = 16.dp
}

/** The values read as AppTheme.dividers. */
class DividersTokens internal constructor(private val values: AppThemeValues) {
    /**
     * Each read makes a new State holding roleOutline at that moment. Nothing keeps or writes it
     * afterwards, so a later colour change appears only on a fresh read of line.
     */
    val line: State<Color> get() = mutableStateOf(values.colors.roleOutline)
}

/** The values read as AppTheme.gradients. */
class GradientsTokens internal constructor(private val values: AppThemeValues) {
    /**
     * Two stops, roleBrand then roleBrandSurfaceAlt, in a new State on each read, as with
     * DividersTokens.line.
     */
    val colors: State<List<Color>> get() = mutableStateOf(listOf(values.colors.roleBrand, values.colors.roleBrandSurfaceAlt))
}

/** The values read as AppTheme.grid. */
class GridTokens internal constructor(private val values: AppThemeValues) {
    @get:JvmName("getMedium") val medium: Dp get() = 16.dp
}

/** The values read as AppTheme.home. */
class HomeTokens internal constructor(private val values: AppThemeValues) {
    val proColors: HomeProColorsTokens get() = HomeProColorsTokens(values)
}

/** The values read as AppTheme.home.proColors. */
class HomeProColorsTokens internal constructor(private val values: AppThemeValues) {
    /**
     * Same pattern as GradientsTokens.colors, with rolePro then roleProAlt.
     */
    val gradient: State<List<Color>> get() = mutableStateOf(listOf(values.colors.rolePro, values.colors.roleProAlt))
}

/** The values read as AppTheme.metrics. */
class MetricsTokens internal constructor(private val values: AppThemeValues) {
    /**
     * sizes and strokes each come as a property and a same-named function that reads it, and both
     * build a new object per read.
     */
    val sizes: MetricsSizesTokens get() = MetricsSizesTokens(values)
    fun sizes(): MetricsSizesTokens = sizes
    val strokes: MetricsStrokesTokens get() = MetricsStrokesTokens(values)
    fun strokes(): MetricsStrokesTokens = strokes
}

/** The values read as AppTheme.metrics.sizes. */
class MetricsSizesTokens internal constructor(private val values: AppThemeValues) {
    /**
     * A fixed 24.dp. The stroke width in MetricsStrokesTokens is a fixed 2.dp.
     */
    @get:JvmName("getProgressIndicator") val progressIndicator: Dp get() = 24.dp
    @JvmName("progressIndicator") fun progressIndicator(): Dp = progressIndicator
}

/** The values read as AppTheme.metrics.strokes. */
class MetricsStrokesTokens internal constructor(private val values: AppThemeValues) {
    @get:JvmName("getProgressIndicatorWidth") val progressIndicatorWidth: Dp get() = 2.dp
}

/** The values read as AppTheme.screenPadding. */
class ScreenPaddingTokens internal constructor(private val values: AppThemeValues) {
    /**
     * A fixed 16.dp. It equals sizing.contentPadding, sizing.indent and grid.medium, but each is a
     * separate constant, so changing one leaves the others as they are.
     */
    @get:JvmName("getHorizontal") val horizontal: Dp get() = 16.dp
    @JvmName("horizontal") fun horizontal(): Dp = horizontal
}

/** The values read as AppTheme.sizing. */
class SizingTokens internal constructor(private val values: AppThemeValues) {
    /**
     * The leaves here are fixed: contentPadding 16.dp, divider 1.dp, indent 16.dp and
     * sectionSpacing 24.dp. radius and spacing are further groups, built on each read.
     */
    @get:JvmName("getContentPadding") val contentPadding: Dp get() = 16.dp
    @JvmName("contentPadding") fun contentPadding(): Dp = contentPadding
    @get:JvmName("getDivider") val divider: Dp get() = 1.dp
    @JvmName("divider") fun divider(): Dp = divider
    @get:JvmName("getIndent") val indent: Dp get() = 16.dp
    @JvmName("indent") fun indent(): Dp = indent
    val radius: SizingRadiusTokens get() = SizingRadiusTokens(values)
    fun radius(): SizingRadiusTokens = radius
    @get:JvmName("getSectionSpacing") val sectionSpacing: Dp get() = 24.dp
    @JvmName("sectionSpacing") fun sectionSpacing(): Dp = sectionSpacing
    val spacing: SizingSpacingTokens get() = SizingSpacingTokens(values)
    fun spacing(): SizingSpacingTokens = spacing
}

/** The values read as AppTheme.sizing.radius. */
class SizingRadiusTokens internal constructor(private val values: AppThemeValues) {
    /**
     * A fixed 12.dp, larger than the 8.dp of boxTokens.shapes.cornerRadius and
     * styles.listItem.cornerRadius.
     */
    @get:JvmName("getCard") val card: Dp get() = 12.dp
    @JvmName("card") fun card(): Dp = card
}

/** The values read as AppTheme.sizing.spacing. */
class SizingSpacingTokens internal constructor(private val values: AppThemeValues) {
    /**
     * medium 16.dp and small 8.dp are the same numbers as AppThemeValues.space and smallSpace, but
     * are kept as separate constants.
     */
    @get:JvmName("getMedium") val medium: Dp get() = 16.dp
    @JvmName("medium") fun medium(): Dp = medium
    @get:JvmName("getSmall") val small: Dp get() = 8.dp
    @JvmName("small") fun small(): Dp = small
}

/** The values read as AppTheme.styles. */
class StylesTokens internal constructor(private val values: AppThemeValues) {
    val listItem: StylesListItemTokens get() = StylesListItemTokens(values)
    fun listItem(): StylesListItemTokens = listItem
    /**
     * The only colour in StylesTokens: roleText, read from values.colors on each access.
     */
    @get:JvmName("getTextColor") val textColor: Color get() = values.colors.roleText
    @JvmName("textColor") fun textColor(): Color = textColor
}

/** The values read as AppTheme.styles.listItem. */
class StylesListItemTokens internal constructor(private val values: AppThemeValues) {
    @get:JvmName("getCornerRadius") val cornerRadius: Dp get() = 8.dp
    @JvmName("cornerRadius") fun cornerRadius(): Dp = cornerRadius
}

/** The values read as AppTheme.tokens. */
class TokensTokens internal constructor(private val values: AppThemeValues) {
    val buttons: TokensButtonsTokens get() = TokensButtonsTokens(values)
    fun buttons(): TokensButtonsTokens = buttons
    val spacing: TokensSpacingTokens get() = TokensSpacingTokens(values)
    fun spacing(): TokensSpacingTokens = spacing
}

/** The values read as AppTheme.tokens.buttons. */
class TokensButtonsTokens internal constructor(private val values: AppThemeValues) {
    /**
     * roleSurface of the held colours, read on each access.
     */
    @get:JvmName("getBackground") val background: Color get() = values.colors.roleSurface
    @JvmName("background") fun background(): Color = background
}

/** The values read as AppTheme.tokens.spacing. */
class TokensSpacingTokens internal constructor(private val values: AppThemeValues) {
    /**
     * A fixed 16.dp, independent of the held values.
     */
    @get:JvmName("getScreenBottom") val screenBottom: Dp get() = 16.dp
    @JvmName("screenBottom") fun screenBottom(): Dp = screenBottom
}
