/*
 * Holds twenty-one Material-style colours that are passed in once and exposed through read-only
 * state-delegated properties. Alongside them are role getters that look up colorTheme on every
 * read instead of storing a colour. Because colorTheme is lateinit, every role getter except white
 * throws UninitializedPropertyAccessException until the field is assigned. Two of the getters wrap
 * the looked-up colour in a newly created State rather than returning the Color itself.
 */
package app.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.State

class MaterialPalette (
    primary: Color,
    background: Color,
    secondary: Color,
    onTertiary: Color,
    onSecondary: Color,
    scrim: Color,
    surfaceDim: Color,
    surfaceBright: Color,
    tertiary: Color,
    inverseSurface: Color,
    outlineVariant: Color,
    secondaryFixed: Color,
    surfaceContainer: Color,
    tertiaryContainer: Color,
    onSurfaceVariant: Color,
    surfaceTint: Color,
    onPrimaryFixed: Color,
    errorContainer: Color,
    inversePrimary: Color,
    surfaceContainerLow: Color,
    surfaceContainerHigh: Color
) {
    /**
     * Parameter order and property order differ: tertiary is ninth among the parameters but fourth
     * here. Positional callers must follow the constructor list.
     */
    val primary by mutableStateOf<Color>(primary)
    val background by mutableStateOf<Color>(background)
    val secondary by mutableStateOf<Color>(secondary)
    val tertiary by mutableStateOf<Color>(tertiary)
    val onTertiary by mutableStateOf<Color>(onTertiary)
    val onSecondary by mutableStateOf<Color>(onSecondary)
    val scrim by mutableStateOf<Color>(scrim)
    val surfaceDim by mutableStateOf<Color>(surfaceDim)
    val surfaceBright by mutableStateOf<Color>(surfaceBright)
    val inverseSurface by mutableStateOf<Color>(inverseSurface)
    val outlineVariant by mutableStateOf<Color>(outlineVariant)
    val secondaryFixed by mutableStateOf<Color>(secondaryFixed)
    val surfaceContainer by mutableStateOf<Color>(surfaceContainer)
    val tertiaryContainer by mutableStateOf<Color>(tertiaryContainer)
    val onSurfaceVariant by mutableStateOf<Color>(onSurfaceVariant)
    val surfaceTint by mutableStateOf<Color>(surfaceTint)
    val onPrimaryFixed by mutableStateOf<Color>(onPrimaryFixed)
    val errorContainer by mutableStateOf<Color>(errorContainer)
    val inversePrimary by mutableStateOf<Color>(inversePrimary)
    val surfaceContainerLow by mutableStateOf<Color>(surfaceContainerLow)
    val surfaceContainerHigh by mutableStateOf<Color>(surfaceContainerHigh)


    /** The text colour that goes on [background] (RoadType's plain road signs). */
    val foreground: Color get() = colorTheme.roleText
    // ---- read by the composables (generated from their callers): begin
    /** The theme this palette belongs to (ColorTheme sets it), for the colours read by role. */
    internal lateinit var colorTheme: ColorTheme
    /**
     * Each read creates a new State holding roleSurfaceHighest as of that moment. The State is not
     * linked back to colorTheme, so a later change reaches callers only if they read this property
     * again. selectedBackground works the same way with roleBrandSurface.
     */
    val containerBackground: State<Color> get() = mutableStateOf(colorTheme.roleSurfaceHighest)
    /**
     * content, iconBackground, onSelected, primaryText, text and textPrimary all resolve to
     * roleText, so for one colorTheme they never differ from each other.
     */
    @get:JvmName("getContent") val content: Color get() = colorTheme.roleText
    @get:JvmName("getDivider") val divider: Color get() = colorTheme.roleOutline
    @get:JvmName("getIconBackground") val iconBackground: Color get() = colorTheme.roleText
    @get:JvmName("getItemBackground") val itemBackground: Color get() = colorTheme.roleSurfaceHighest
    @get:JvmName("getOnSelected") val onSelected: Color get() = colorTheme.roleText
    @get:JvmName("getPrimaryText") val primaryText: Color get() = colorTheme.roleText
    /**
     * Returns the primaryText property, so callers using a call instead of a property read get the
     * same roleText value.
     */
    @JvmName("primaryText") fun primaryText(): Color = primaryText
    val selectedBackground: State<Color> get() = mutableStateOf(colorTheme.roleBrandSurface)
    @get:JvmName("getSurface") val surface: Color get() = colorTheme.roleSurface
    @get:JvmName("getSurfaceColors") val surfaceColors: Color get() = colorTheme.roleSurface
    @get:JvmName("getText") val text: Color get() = colorTheme.roleText
    @get:JvmName("getTextPrimary") val textPrimary: Color get() = colorTheme.roleText
    @get:JvmName("getTextSecondary") val textSecondary: Color get() = colorTheme.roleTextSecondary
    /**
     * white is the only member here that ignores colorTheme, so it can be read before colorTheme
     * is assigned.
     */
    @get:JvmName("getWhite") val white: Color get() = Color.White
    // ---- read by the composables: end
}
