/*
 * Adapts a plain composable lambda into a row slot; the content gets no RowScope receiver.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal class SecondaryButtonContent(private val content: @Composable (() -> Unit)) {
    @Composable
    operator fun invoke(scope: RowScope) {
        content.invoke()
    }
}
