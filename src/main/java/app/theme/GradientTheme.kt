package app.theme

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.Color

// Color set whose values are kept in Compose state
class GradientTheme(
    baseColor: Color,
    colorList: List<Color>,
    shadowColors: ShadowColors,
    chartColors: ChartColors,
    gradientStops: GradientStops,
) {
    /**
     * Declared val, so each value is fixed at construction. The state objects only make reads
     * observable to Compose.
     */
    val baseColor by mutableStateOf<Color>(baseColor)
    /**
     * The caller's list is held as given. Adding or removing items in place changes what
     * readers see but does not notify Compose, because the state tracks only reassignment.
     */
    val colorList by mutableStateOf<List<Color>>(colorList)
    val shadowColors by mutableStateOf<ShadowColors>(shadowColors)
    val chartColors by mutableStateOf<ChartColors>(chartColors)
    val gradientStops by mutableStateOf<GradientStops>(gradientStops)
    /**
     * The parameter order differs from the property order below. All parameters are Color, so a
     * positional swap compiles silently.
     */
    class ShadowColors (ambient: Color,
                        spot: Color,
                        inner: Color,
                        outer: Color,
                        penumbra: Color,
                        umbra: Color,
                        sharp: Color) {
        val ambient by mutableStateOf<Color>(ambient)
        val spot by mutableStateOf<Color>(spot)
        val penumbra by mutableStateOf<Color>(penumbra)
        val umbra by mutableStateOf<Color>(umbra)
        val inner by mutableStateOf<Color>(inner)
        val outer by mutableStateOf<Color>(outer)
        val sharp by mutableStateOf<Color>(sharp)
    }
    class ChartColors (series1: Color,
                       series2: Color,
                       series3: Color,
                       series4: Color,
                       series5: Color,
                       series6: Color,
                       series7: Color,
                       series8: Color,
                       series9: Color,
                       series10: Color,
                       series11: Color) {
        val series1 by mutableStateOf<Color>(series1)
        val series2 by mutableStateOf<Color>(series2)
        val series3 by mutableStateOf<Color>(series3)
        val series4 by mutableStateOf<Color>(series4)
        val series5 by mutableStateOf<Color>(series5)
        val series6 by mutableStateOf<Color>(series6)
        val series7 by mutableStateOf<Color>(series7)
        val series8 by mutableStateOf<Color>(series8)
        val series9 by mutableStateOf<Color>(series9)
        val series10 by mutableStateOf<Color>(series10)
        val series11 by mutableStateOf<Color>(series11)
    }
    class GradientStops(
        startStops: List<Color>,
        endStops: List<Color>
    ) {
        /**
         * Nothing here requires these lists to be non-empty or equal in length.
         */
        val startStops by mutableStateOf<List<Color>>(startStops)
        val endStops by mutableStateOf<List<Color>>(endStops)
    }
    // ---- read by the composables (generated from their callers): begin
    /** The theme this palette belongs to (ColorTheme sets it), for the colours read by role. */
    internal lateinit var colorTheme: ColorTheme
    val elementColors: FeatureColorsElementColorsColors get() = FeatureColorsElementColorsColors(colorTheme)
    val panel: FeatureColorsPanelColors get() = FeatureColorsPanelColors(colorTheme)
    val textColors: FeatureColorsTextColorsColors get() = FeatureColorsTextColorsColors(colorTheme)
    // ---- read by the composables: end
}
