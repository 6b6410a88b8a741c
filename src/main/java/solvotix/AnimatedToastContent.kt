/*
 * Draws the current toast banner inside an animated-visibility block; when the state holds null,
 * nothing is drawn and the scope and flag go unused.
 */
package solvotix

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import app.ui.components.Banner

class AnimatedToastContent(val toastState: State<Banner.Message?>) : Function3<AnimatedVisibilityScope, Composer, Int, Unit> {
    override fun invoke(target: AnimatedVisibilityScope, composer: Composer, flag: Int): Unit {
        toastState.value?.Content(0, composer, null)
        return Unit
    }
}
