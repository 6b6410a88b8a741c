package animation

import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut

/** The enter and exit transitions of the app's banners, toasts and sheets: a plain fade. */
object AnimationSpecs {
    @JvmStatic
    fun enterTransition(): EnterTransition = fadeIn()

    @JvmStatic
    fun exitTransition(): ExitTransition = fadeOut()

    @JvmStatic
    fun enterSpec(): EnterTransition = enterTransition()

    @JvmStatic
    fun exitSpec(): ExitTransition = exitTransition()
}
