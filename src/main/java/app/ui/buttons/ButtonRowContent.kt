/*
 * Lays out caller-supplied composable content in a single row, centred horizontally and
 * vertically, using the given modifier.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun ButtonRowContent(lazyRowModifier: Modifier, content: @Composable () -> Unit) {
    Row(
        modifier = lazyRowModifier,
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Children are emitted in call order inside the row.
        content()
    }
}
