/*
 * Draws a Spacer item full-width through hopHopGasEropMessage, passing on its line count and its
 * start and end colours, with onDrawTraffic set to a DispatchingAction built on the listener.
 */
package app.apptop

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.flow.combine.AppTopContentViewModel
import app.flow.combine.AppTopContentViewModel.AppTopItem
import quaradex.DispatchingAction

class DaltaRioLambda(
    val item: AppTopItem,
    val listener: AppTopContentViewModel,
) {
    @Composable
    operator fun invoke() {
        // The cast throws unless item is a Spacer; once it succeeds, the stable val is smart-cast,
        // so startColor and endColor can be read directly.
        hopHopGasEropMessage(
            modifier = Modifier.fillMaxWidth(),
            lines = (item as AppTopItem.Spacer).lines(),
            startColor = item.startColor,
            endColor = item.endColor,
            onDrawTraffic = DispatchingAction(listener, 1),
        )
    }
}
