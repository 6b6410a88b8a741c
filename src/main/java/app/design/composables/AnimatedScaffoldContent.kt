/*
 * Wraps a composable that takes a td.e0 together with a stored td.e0, and passes that stored value
 * to the content whenever it is invoked.
 */
package app.design.composables

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable

class AnimatedScaffoldContent(
    private val content: @Composable (td.e0) -> Unit,
    private val state: td.e0
) {
    @Composable
    operator fun invoke(scope: AnimatedVisibilityScope) {
        content(state)
    }
}
