/*
 * Draws sheet content over a scrim whose alpha follows how far the sheet has moved. The ratio of
 * offset to maxOffset is passed with 0.5f to fb.l.u, and that target is animated. Scrim then wraps
 * PaddedContent, which receives the caller's inner padding.
 */
package bottomsheet

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import sheet.BottomSheetState

class BottomSheetAnimatedContent(
    val state: BottomSheetState<Any>,
    val color: Color,
    val content: @Composable () -> Unit
) {

    @Composable
    operator fun invoke(
        innerPadding: PaddingValues
    ) {
        // Ratio of the sheet offset to its maximum, bounded at 0.5
        val targetAlpha = state.sheetState.let {
            // A maxOffset of zero or less gives 0f instead of dividing by zero. Otherwise the Int
            // offset is divided as a float, so an offset of 300 over a maxOffset of 1000 passes
            // 0.3 to fb.l.u.
            if (it.maxOffset.value > 0f) fb.l.u(
                ((it.offset).intValue / it.maxOffset.value), 0.5f
            )
            else 0f
        }
        // The alpha is animated toward the target, so it eases between values as the offset
        // changes rather than jumping.
        val alpha by animateFloatAsState(
            targetValue = targetAlpha,
        )
        Scrim(
            modifier = Modifier,
            color = color,
            alpha = alpha
        ) {
            PaddedContent(
                content = content,
                innerPadding = innerPadding
            ).invoke()
        }
    }
}
