/*
 * Draws the recommended bubble as animated-visibility content, aligned to the top center of the
 * surrounding box and moved vertically by the current value of distanceY.
 */
package app.pro.pricing

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import app.pro.pricing2.RecommendedBubble
import kotlin.jvm.functions.Function3

private class AnimatedTopCenterContent(
    val boxScope: BoxScope,
    val distanceY: State<Float>
) : Function3<AnimatedVisibilityScope, Composer?, Int, Unit> {
    override fun invoke(animatedVisibilityScope: AnimatedVisibilityScope, composer: Composer?, chageable: Int) {
        // Reading distanceY.value during composition makes this content recompose whenever that
        // state changes.
        RecommendedBubble(
            with(boxScope) {
                Modifier.align(Alignment.TopCenter)
            }, offset = Offset(x = 0f, distanceY.value)
        )
    }
}
