/*
 * Fits a raw ComposableLambda into a RowScope content slot. It ignores the row scope and calls the
 * lambda with the current composer and 0.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda

internal class TransparentButtonLambda(
    val content: ComposableLambda
) : @Composable (RowScope) -> Unit {
    @Composable
    override fun invoke(scope: RowScope) {
        content.invoke(currentComposer, 0)
    }
}
