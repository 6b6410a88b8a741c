/*
 * Draws the sheet's drag handle row. The row is a full-width box with the theme's base background
 * and 8 dp padding. Inside it, a 36 by 6 dp drag indicator is centered. The indicator appears only
 * while the sheet UI state is the station list or the details state. For any other state the box
 * is still drawn, so its background and padding stay while it shows nothing.
 */
package nl.talririx.controllers.activities.fuel

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.theme.ColorResources
import app.fuel.DragIndicatorKt.DragIndicator
import androidx.compose.runtime.currentComposer

class SheetDragHandle(
    private val uiState: State<FuelSheetState>
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Colors are read from the composition local, so the handle follows whichever color set is
        // provided above it.
        val colors = ColorResources.LocalColors.current

        Box(
            modifier = Modifier
                .fillMaxWidth()
                .background(colors.surfaceColors.base.background)
                .padding(8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // The drag indicator is only shown for the station list and the details sheet.
            when (uiState.value) {
                is FuelSheetState.FuelStationList,
                is FuelSheetState.Details -> {
                    // Modifier.align(Alignment.Center) overrides the box's TopStart content
                    // alignment for this one child.
                    DragIndicator(Modifier.align(Alignment.Center).width(36.dp).height(6.dp), currentComposer, 0)
                }

                else -> {}
            }
        }
    }
}
