/*
 * Produces a modifier clipped to 26 dp rounded top corners and square bottom corners.
 */
package app.design.composables

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp

object RoundedClipModifier {
    @Composable
    operator fun invoke(modifier: Modifier): Modifier {
        // The clip is appended after the caller's modifier chain, so any size or padding already
        // in that chain is applied before clipping.
        return modifier
            .clip(
                RoundedCornerShape(
                    topStart = 26.dp,
                    topEnd = 26.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                )
            )
    }
}
