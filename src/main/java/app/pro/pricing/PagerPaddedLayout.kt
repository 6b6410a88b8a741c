/*
 * Measures one child with only its maximum width widened by the padding on both sides, then
 * reports the child's own size and places it at the origin.
 */
package app.pro.pricing

import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureResult
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.Dp

class PagerPaddedLayout(
    private val paddingDp: Dp,
) : (MeasureScope, Measurable, Constraints) -> MeasureResult {
    override fun invoke(
        scope: MeasureScope,
        measurable: Measurable,
        constraints: Constraints,
    ): MeasureResult {
        val itemWidth = constraints.maxWidth
        // For example, maxWidth 300 px with 16 dp padding at density 2 gives 300 + 2 × 32 = 364
        // px.
        val paddedWidth = itemWidth + 2 * scope.run { paddingDp.roundToPx() }

        // Widen only the maximum width by the padding on both sides
        val childConstraints = constraints.copy(maxWidth = paddedWidth)
        val placeable = measurable.measure(childConstraints)

        // The reported width can exceed the incoming maximum by up to twice the padding.
        return scope.layout(placeable.width, placeable.height) {
            placeable.place(0, 0)
        }
    }
}
