/*
 * Adapts a parameterless composable to a slot that receives a SnackbarHostState, then calls the
 * content directly.
 */
package app.design.composables

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable

class ScaffoldSnackbarContent(private val content: @Composable () -> Unit) {
    @Composable
    operator fun invoke(hostState: SnackbarHostState) {
        content()
    }
}
