package nl.talririx.controllers.activities.settings

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.components.Banner

/**
 * Content of the banner's AnimatedVisibility: shows the current [Banner.Message], if any.
 */
class AnimatedVisibilityContent(private val state: State<Banner.Message?>) {

    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        // While the message is null, nothing is drawn.
        state.value?.Content(Modifier)
    }
}
