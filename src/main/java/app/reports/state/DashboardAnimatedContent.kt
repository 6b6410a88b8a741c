/*
 * Supplies the content of an animated-visibility block: it reads the current count and message
 * from their states and passes them to DashboardHeader, along with a callback wrapper it
 * remembers.
 */
package app.reports.state

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import dashboard.DashboardAnimatedVisibilityReference

internal class DashboardAnimatedContent(
    private val onVisibilityChanged: (Boolean) -> Unit,
    private val countState: State<Int>,
    private val message: MutableState<String>,
) : @Composable AnimatedVisibilityScope.() -> Unit {
    @Composable
    override fun invoke(scope: AnimatedVisibilityScope) {
        // Reading both states inside invoke subscribes this composition to them, so a change to
        // either one recomposes the header with fresh values.
        val countValue = countState.value
        val messageValue = message.value
        val onVisibilityChangedValue = onVisibilityChanged
        // Keyed on the callback, so the wrapper is rebuilt only when a different callback instance
        // arrives and is reused on other recompositions.
        val visibilityRemember = androidx.compose.runtime.remember(onVisibilityChangedValue) {
            DashboardAnimatedVisibilityReference(onVisibilityChangedValue, 1)
        }
        DashboardHeader(
            null,
            visibilityRemember,
            countValue,
            messageValue,
        )
    }
}
