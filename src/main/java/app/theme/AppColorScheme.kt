/*
 * Groups the app's colours into nested palette classes. Each palette's values are fixed at
 * construction and exposed through read-only state-delegated properties, so reads inside
 * composition are recorded as state reads, but no code here can replace a value. The outer class
 * and ExtendedColors, CardColors2 and ButtonColors2 add role getters that read a shared colorTheme
 * field on every access. That field must be assigned before any of these getters runs. Parameter
 * names do not follow the nested type names (primary takes a CardColors2), so each argument must
 * match its declared type.
 */
package app.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

// Custom color scheme whose color groups are kept in Compose state
class AppColorScheme(
    primary: CardColors2,
    secondary: ButtonColors2,
    surface: ExtendedColors,
    disabled: StatusColors,
    onPrimary: IconColors,
    outline: SurfaceColors,
    ripple: BorderColors,
    onError: HoverColors,
    hover: HighlightColor,
    onSecondary: ChipColors2,
    tertiary: DividerColors,
    error: ProgressColors,
    accent: Color
) {
    /**
     * Properties are declared in a different order from the constructor parameters. A positional
     * call must follow the parameter list, where disabled is the fourth argument and accent the
     * thirteenth and last.
     */
    val accent by mutableStateOf<Color>(accent)
    val primary by mutableStateOf<CardColors2>(primary)
    val secondary by mutableStateOf<ButtonColors2>(secondary)
    val surface by mutableStateOf<ExtendedColors>(surface)
    val outline by mutableStateOf<SurfaceColors>(outline)
    val tertiary by mutableStateOf<DividerColors>(tertiary)
    val error by mutableStateOf<ProgressColors>(error)
    val onPrimary by mutableStateOf<IconColors>(onPrimary)
    val onSecondary by mutableStateOf<ChipColors2>(onSecondary)
    val onError by mutableStateOf<HoverColors>(onError)
    val hover by mutableStateOf<HighlightColor>(hover)
    val disabled by mutableStateOf<StatusColors>(disabled)
    val ripple by mutableStateOf<BorderColors>(ripple)
    /**
     * SurfaceColors is the type of the outline property, not of surface. Its colours are
     * positional as start, end, middle, so SurfaceColors(a, b, c) gives middle the value c.
     */
    class SurfaceColors (
        start: Color,
        end: Color,
        middle: Color
    ) {
        val start by mutableStateOf<Color>(start)
        val end by mutableStateOf<Color>(end)
        val middle by mutableStateOf<Color>(middle)
    }
    /**
     * ExtendedColors is the type of the surface property. Its eight stored colours never change
     * after construction, while the role getters further down are recomputed from colorTheme on
     * each read.
     */
    class ExtendedColors (
        success: Color,
        warning: Color,
        info: Color,
        highlight: Color,
        pressed: Color,
        focus: Color,
        selected: Color,
        disabledText: Color
    ) {
        val success by mutableStateOf<Color>(success)
        val warning by mutableStateOf<Color>(warning)
        val info by mutableStateOf<Color>(info)
        val highlight by mutableStateOf<Color>(highlight)
        val pressed by mutableStateOf<Color>(pressed)
        val focus by mutableStateOf<Color>(focus)
        val selected by mutableStateOf<Color>(selected)
        val disabledText by mutableStateOf<Color>(disabledText)
        // ---- read by the composables (generated from their callers): begin
        /** The theme this palette belongs to (ColorTheme sets it), for the colours read by role. */
        internal lateinit var colorTheme: ColorTheme
        /**
         * background, base and primary all return roleSurface, so they always equal one another.
         * Reading any of them before colorTheme is assigned throws
         * UninitializedPropertyAccessException.
         */
        @get:JvmName("getBackground") val background: Color get() = colorTheme.roleSurface
        @get:JvmName("getBase") val base: Color get() = colorTheme.roleSurface
        @get:JvmName("getPrimary") val primary: Color get() = colorTheme.roleSurface
        @get:JvmName("getTextPrimary") val textPrimary: Color get() = colorTheme.roleText
        // ---- read by the composables: end
    }
    class BorderColors (
        thin: Color,
        thick: Color,
        strong: Color,
        subtle: Color,
        dashed: Color
    ) {
        val thin by mutableStateOf<Color>(thin)
        val thick by mutableStateOf<Color>(thick)
        val strong by mutableStateOf<Color>(strong)
        val subtle by mutableStateOf<Color>(subtle)
        val dashed by mutableStateOf<Color>(dashed)
    }
    class ProgressColors (
        indicator: Color,
        buffer: Color,
        track: Color) {
        val indicator by mutableStateOf<Color>(indicator)
        val buffer by mutableStateOf<Color>(buffer)
        val track by mutableStateOf<Color>(track)
    }
    class StatusColors (
        online: Color,
        offline: Color,
        away: Color,
        busy: Color
    ) {
        val online by mutableStateOf<Color>(online)
        val offline by mutableStateOf<Color>(offline)
        val away by mutableStateOf<Color>(away)
        val busy by mutableStateOf<Color>(busy)
    }
    class IconColors (
        tint: Color,
        active: Color,
        inactive: Color,
        badge: Color,
    ) {
        val tint by mutableStateOf<Color>(tint)
        val active by mutableStateOf<Color>(active)
        val inactive by mutableStateOf<Color>(inactive)
        val badge by mutableStateOf<Color>(badge)
    }
    class ChipColors2 (
        chipBackground: Color,
        chipLabel : Color,
        chipBorder : Color,
        chipIcon : Color,
        chipRipple : Color,
    ) {
        val chipBackground by mutableStateOf<Color>(chipBackground)
        val chipLabel by mutableStateOf<Color>(chipLabel)
        val chipBorder by mutableStateOf<Color>(chipBorder)
        val chipIcon by mutableStateOf<Color>(chipIcon)
        val chipRipple by mutableStateOf<Color>(chipRipple)
    }
    /**
     * HighlightColor wraps a single colour and is the type of the outer hover property.
     */
    class HighlightColor (
        value: Color
    ) {
        val value by mutableStateOf<Color>(value)
    }
    class HoverColors (
        normal: Color,
        hovered: Color,
        selectedBackground: Color,
        selectedHovered: Color,
    ) {
        val normal by mutableStateOf<Color>(normal)
        val hovered by mutableStateOf<Color>(hovered)
        val selectedBackground by mutableStateOf<Color>(selectedBackground)
        val selectedHovered by mutableStateOf<Color>(selectedHovered)

        // Half-transparent variants of the hovered and selected-hovered colors
        val dimmedNormal by mutableStateOf<Color>(hovered.copy(alpha = 0.5f))
        val dimmedHovered by mutableStateOf<Color>(hovered.copy(alpha = 0.5f))
        /**
         * copy replaces the alpha rather than scaling it: a selectedHovered with alpha 0.8 still
         * yields 0.5, with red, green and blue unchanged. These values are computed once from the
         * constructor arguments, not from the stored properties.
         */
        val dimmedSelected by mutableStateOf<Color>(selectedHovered.copy(alpha = 0.5f))
        val dimmedSelectedHovered by mutableStateOf<Color>(selectedHovered.copy(alpha = 0.5f))
    }
    class CardColors2 (
        cardBackground: Color,
        cardTitle : Color,
        cardSubtitle : Color,
        cardBorder : Color,
        cardShadow : Color,
    ) {
        val cardBackground by mutableStateOf<Color>(cardBackground)
        val cardTitle by mutableStateOf<Color>(cardTitle)
        val cardSubtitle by mutableStateOf<Color>(cardSubtitle)
        val cardBorder by mutableStateOf<Color>(cardBorder)
        val cardShadow by mutableStateOf<Color>(cardShadow)
        // ---- read by the composables (generated from their callers): begin
        /** The theme this palette belongs to (ColorTheme sets it), for the colours read by role. */
        internal lateinit var colorTheme: ColorTheme
        /**
         * accent here and accent in ButtonColors2 both read roleBrand, so card and button accents
         * match whenever both palettes hold the same ColorTheme. content gives roleText.
         */
        @get:JvmName("getAccent") val accent: Color get() = colorTheme.roleBrand
        @get:JvmName("getContent") val content: Color get() = colorTheme.roleText
        // ---- read by the composables: end
    }
    class ButtonColors2 (
        buttonContent: Color,
        buttonDisabled: Color,
        buttonContainer: Color
    ) {
        val buttonContent by mutableStateOf<Color>(buttonContent)
        val buttonDisabled by mutableStateOf<Color>(buttonDisabled)
        val buttonContainer by mutableStateOf<Color>(buttonContainer)
        // ---- read by the composables (generated from their callers): begin
        /** The theme this palette belongs to (ColorTheme sets it), for the colours read by role. */
        internal lateinit var colorTheme: ColorTheme
        @get:JvmName("getAccent") val accent: Color get() = colorTheme.roleBrand
        // ---- read by the composables: end
    }
    class DividerColors (
        divider: Color,
        dividerAlt: Color
    ) {
        val divider by mutableStateOf<Color>(divider)
        val dividerAlt by mutableStateOf<Color>(dividerAlt)
    }
    // ---- read by the composables (generated from their callers): begin
    /** The theme this palette belongs to (ColorTheme sets it), for the colours read by role. */
    internal lateinit var colorTheme: ColorTheme
    /**
     * Each read of background, contentColors, elementA, elementD, grayShades, icon, icons,
     * lightDarkColors or text constructs a new wrapper around the current colorTheme, so two reads
     * yield distinct objects. Every one of these reads needs colorTheme to be assigned first.
     */
    val background: ElementColorsBackgroundColors get() = ElementColorsBackgroundColors(colorTheme)
    val contentColors: ElementColorsContentColorsColors get() = ElementColorsContentColorsColors(colorTheme)
    /**
     * divider reads roleOutline directly instead of going through a wrapper, so it yields a plain
     * Color.
     */
    @get:JvmName("getDivider") val divider: Color get() = colorTheme.roleOutline
    val elementA: ElementColorsElementAColors get() = ElementColorsElementAColors(colorTheme)
    val elementD: ElementColorsElementDColors get() = ElementColorsElementDColors(colorTheme)
    val grayShades: ElementColorsGrayShadesColors get() = ElementColorsGrayShadesColors(colorTheme)
    val icon: ElementColorsIconColors get() = ElementColorsIconColors(colorTheme)
    val icons: ElementColorsIconsColors get() = ElementColorsIconsColors(colorTheme)
    val lightDarkColors: ElementColorsLightDarkColorsColors get() = ElementColorsLightDarkColorsColors(colorTheme)
    val text: ElementColorsTextColors get() = ElementColorsTextColors(colorTheme)
    // ---- read by the composables: end
}
