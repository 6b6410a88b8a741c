package app.theme

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color
import androidx.compose.runtime.State

/**
 * Every field is a public MutableState, so callers can both read and replace each value.
 */
class ExtendedPalette(
    topColor: Color,
    bottomColor: Color,
    leftColor: Color,
    rightColor: Color,
    startColors: List<*>,
    midColors: List<*>,
    endColors: List<*>,
    colorStops: List<*>,
    alphaStops: List<*>,
    highlightStops: List<*>,
    shadowStops: List<*>,
    shadowColor: Color,
    highlightColor: Color,
) {
    val topColor = mutableStateOf(topColor)
    val bottomColor = mutableStateOf(bottomColor)
    val leftColor = mutableStateOf(leftColor)
    val rightColor = mutableStateOf(rightColor)
    /**
     * The element types of the stop and color lists are unchecked (List<*>). Changing a
     * list's contents in place does not notify readers; only assigning a new list to .value does.
     */
    val colorStops = mutableStateOf(colorStops)
    val alphaStops = mutableStateOf(alphaStops)
    val startColors = mutableStateOf(startColors)
    val midColors = mutableStateOf(midColors)
    val endColors = mutableStateOf(endColors)
    val highlightStops = mutableStateOf(highlightStops)
    val shadowStops = mutableStateOf(shadowStops)
    val shadowColor = mutableStateOf(shadowColor)
    val highlightColor = mutableStateOf(highlightColor)
    // ---- read by the composables (generated from their callers): begin
    /** The theme this palette belongs to (ColorTheme sets it), for the colours read by role. */
    internal lateinit var colorTheme: ColorTheme
    val headerBackground: State<Color> get() = mutableStateOf(colorTheme.roleText)
    val label: State<Color> get() = mutableStateOf(colorTheme.roleLabel)
    val proGradient: State<List<Color>> get() = mutableStateOf(listOf(colorTheme.rolePro, colorTheme.roleProAlt))
    val proPlusGradient: State<List<Color>> get() = mutableStateOf(listOf(colorTheme.rolePro, colorTheme.roleProAlt))
    val selectedGradient: State<List<Color>> get() = mutableStateOf(listOf(colorTheme.rolePro, colorTheme.roleProAlt))
    val startGradient: State<List<Color>> get() = mutableStateOf(listOf(colorTheme.rolePro, colorTheme.roleProAlt))
    /** An unselected row's border takes the outline roles, so it stands apart from the selected row's pro colours. */
    val unselectedGradient: State<List<Color>> get() = mutableStateOf(listOf(colorTheme.roleOutline, colorTheme.roleOutlineStrong))
    // ---- read by the composables: end
}
