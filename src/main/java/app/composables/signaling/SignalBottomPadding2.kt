/*
 * Adds bottom padding equal to LocalDimens' bottomInset, which it reads from composition, so it
 * must run inside a composable.
 */
package app.composables.signaling

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme2.DimensLocals.LocalDimens

val SignalBottomPadding2: @Composable Modifier.() -> Modifier = {
    padding(bottom = LocalDimens.current.padding.bottomInset)
}
