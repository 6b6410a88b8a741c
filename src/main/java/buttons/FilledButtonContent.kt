/*
 * Holds a composable Box content lambda and lets it be called as an invoke operator inside a
 * BoxScope.
 */
package buttons

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import kotlin.time.Duration

internal class FilledButtonContent(
    val content: @Composable BoxScope.() -> Unit
) {
    @Composable
    operator fun BoxScope.invoke(isPressed: Duration) {
        content()
    }
}
