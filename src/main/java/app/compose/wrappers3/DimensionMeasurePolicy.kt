/*
 * Measures the main content only for its combined size, composes the dependent content with that
 * size, and reports the main size as the layout's own.
 */
package app.compose.wrappers3

import androidx.compose.runtime.Composable
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.SubcomposeMeasureScope
import androidx.compose.ui.unit.Constraints

class DimensionMeasurePolicy(
    val mainContent: @Composable () -> Unit,
    val dependentContent: @Composable (size: Size) -> Unit,
    val placeLeadingFirst: Boolean,
) : (SubcomposeMeasureScope, Constraints) -> MeasureResult {
    override fun invoke(scope: SubcomposeMeasureScope, constraints: Constraints): MeasureResult {
        // Zero minimums let main children measure smaller than the incoming minimum.
        val placeables = scope.subcompose(DimensionSlot.Main, mainContent)
            .map { measurable: Measurable -> measurable.measure(constraints.copy(minHeight = 0, minWidth = 0)) }
        var sum = 0
        var max = 0
        // Widths add and the tallest height wins: 40x20 and 60x30 give 100x30.
        placeables.forEach {
            sum += it.width
            max = maxOf(max, it.height)
        }
        val leadingPlaceables = scope.subcompose(DimensionSlot.Dependent) {
            dependentContent(Size(sum.toFloat(), max.toFloat()))
        }
            .map { it.measure(constraints) }
        // Main placeables fill LayoutPlacer's first list and are placed only when
        // placeLeadingFirst is true; dependent ones are always placed, after them.
        return scope.layout(
            sum,
            max,
            placementBlock = LayoutPlacer(
                ArrayList(placeables),
                ArrayList(leadingPlaceables),
                placeLeadingFirst
            )
        )
    }
}
