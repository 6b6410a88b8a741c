/*
 * Holds a state with an optional banner message and, when called on an AnimatedVisibilityScope,
 * draws that message with a plain Modifier, or nothing while it is null.
 */
package nl.talririx.fmx.activities.menu

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.ui.components.Banner

class AnimatedContentLambda(
    private val contentState: State<Banner.Message?>,
) {

    @Composable
    operator fun AnimatedVisibilityScope.invoke() {
        contentState.value?.Content(Modifier)
    }
}
