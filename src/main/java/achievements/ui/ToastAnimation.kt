package achievements.ui

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import app.ui.components.Banner
import transitions.AnimationSpecs

/**
 * The achievements screen's toast: slides in while a message is present and out when it is gone
 * (the Kotlin form of the compiled ToastContent.java).
 */
@Composable
fun ToastAnimation(toast: State<Banner.Message?>) {
    AnimatedVisibility(toast.value != null, enter = AnimationSpecs.enterTransition(), exit = AnimationSpecs.exitTransition()) {
        ToastContent(toast)
    }
}
