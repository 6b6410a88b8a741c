/*
 * Holds a colour scheme as Compose snapshot state: each constructor colour has its own state and
 * is read as a plain Color, so composables reading it are tracked. Fixed road-sign plate colours
 * sit beside them, and role-named getters forward to the ColorTheme in colorTheme, mapping many
 * names onto a few roles.
 */
package app.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

class ColorScheme(
    primary: Color,
    secondary: Color,
    tertiary: Color,
    surface: Color,
    error: Color,
    onPrimary: Color,
    onSecondary: Color,
    onTertiary: Color,
    onSurface: Color,
    outline: Color,
    background: Color
) {
    /**
     * The state stays private and nothing in this class assigns its value, so primary and the
     * colours built the same way keep their constructor values.
     */
    private val _primary = mutableStateOf(primary)
    val primary: Color
    get() = _primary.value

    private val _secondary = mutableStateOf(secondary)
    val secondary: Color
        get() = _secondary.value

    private val _tertiary = mutableStateOf(tertiary)
    val tertiary: Color
        get() = _tertiary.value

    private val _surface = mutableStateOf(surface)
    val surface: Color
        get() = _surface.value

    private val _error = mutableStateOf(error)
    val error: Color
        get() = _error.value

    /**
     * The on* colors are read as plain colours, like the others.
     */
    val onPrimary by mutableStateOf(onPrimary)
    /**
     * Like onPrimary, these delegate to the State's getValue, so each read returns the current
     * value and is tracked; being val, they have no setter.
     */
    val onSecondary by mutableStateOf(onSecondary)
    val onTertiary by mutableStateOf(onTertiary)
    val onSurface by mutableStateOf(onSurface)

    private val _outline = mutableStateOf(outline)
    val outline: Color
        get() = _outline.value

    private val _background = mutableStateOf(background)
    val background: Color
        get() = _background.value

    // Road-sign plate colours (RoadType): fixed, the same in the light and the dark theme.
    val black: Color get() = Color.Black
    /**
     * These getters are not backed by state, so reads are not tracked and the constructor colours
     * never affect them.
     */
    val green: Color get() = Color(0xFF00843D)
    val blue: Color get() = Color(0xFF0054A6)
    val red: Color get() = Color(0xFFD21034)
    val yellow: Color get() = Color(0xFFFFCC00)
    // ---- read by the composables (generated from their callers): begin
    /** The theme this palette belongs to (ColorTheme sets it), for the colours read by role. */
    internal lateinit var colorTheme: ColorTheme
    /**
     * Each role getter reads colorTheme on every access and so follows the theme's current role
     * value; before colorTheme is assigned, a read throws UninitializedPropertyAccessException.
     */
    @get:JvmName("getAccent") val accent: Color get() = colorTheme.roleBrand
    @get:JvmName("getAlternative") val alternative: Color get() = colorTheme.roleTextSecondary
    /**
     * The function form returns the property's value.
     */
    @JvmName("alternative") fun alternative(): Color = alternative
    @get:JvmName("getBase") val base: Color get() = colorTheme.roleSurface
    /**
     * Several names share one role: accent, color, emphasis, iconTint and main all return
     * roleBrand, so a change to that role moves all five together.
     */
    @get:JvmName("getColor") val color: Color get() = colorTheme.roleBrand
    @get:JvmName("getColorValue") val colorValue: Color get() = colorTheme.roleText
    @JvmName("colorValue") fun colorValue(): Color = colorValue
    @get:JvmName("getContainer") val container: Color get() = colorTheme.roleSurfaceHighest
    @get:JvmName("getDark") val dark: Color get() = colorTheme.roleText
    @get:JvmName("getEmphasis") val emphasis: Color get() = colorTheme.roleBrand
    @get:JvmName("getGray100") val gray100: Color get() = colorTheme.roleGray100
    @get:JvmName("getGray400") val gray400: Color get() = colorTheme.roleGray400
    @get:JvmName("getGray500") val gray500: Color get() = colorTheme.roleGray500
    @get:JvmName("getHeaderBackground") val headerBackground: Color get() = colorTheme.roleText
    @get:JvmName("getIcon") val icon: Color get() = colorTheme.roleText
    @get:JvmName("getIconTint") val iconTint: Color get() = colorTheme.roleBrand
    @get:JvmName("getLight") val light: Color get() = colorTheme.roleTextSecondary
    @get:JvmName("getMain") val main: Color get() = colorTheme.roleBrand
    @JvmName("main") fun main(): Color = main
    @get:JvmName("getOnContainer") val onContainer: Color get() = colorTheme.roleText
    @get:JvmName("getPlaceholder") val placeholder: Color get() = colorTheme.roleTextWeak
    @get:JvmName("getSheetBackground") val sheetBackground: Color get() = colorTheme.roleSurfaceHighest
    @get:JvmName("getText") val text: Color get() = colorTheme.roleText
    @get:JvmName("getTextOnDark") val textOnDark: Color get() = colorTheme.roleOnBrand
    @get:JvmName("getTextOnLight") val textOnLight: Color get() = colorTheme.roleTextSecondary
    /**
     * white is fixed Color.White and, unlike its neighbours, does not touch colorTheme.
     */
    @get:JvmName("getWhite") val white: Color get() = Color.White
    // ---- read by the composables: end
}
