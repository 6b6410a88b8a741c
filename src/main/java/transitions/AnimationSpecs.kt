package transitions

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically

/**
 * How a panel at the bottom of a screen (a banner, a toast, a progress card) comes and goes: it
 * slides up from below its own height while fading in, and leaves the same way.
 */
object AnimationSpecs {
    @JvmStatic
    fun enterTransition(): EnterTransition = slideInVertically { it } + fadeIn()

    @JvmStatic
    fun exitTransition(): ExitTransition = slideOutVertically { it } + fadeOut()

    @JvmStatic
    fun enterSpec(): EnterTransition = enterTransition()

    @JvmStatic
    fun exitSpec(): ExitTransition = exitTransition()
}
