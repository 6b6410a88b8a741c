/*
 * Pads the start edge by the current LocalDimens startInset. FullScreenSignal applies it only in
 * landscape.
 */
package app.composables.signaling

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.theme2.DimensLocals.LocalDimens

val SignalStartPadding: @Composable Modifier.() -> Modifier = {
    padding(start = LocalDimens.current.padding.startInset)
}
