package app.bottomsheet2

import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * Sheet body of the traffic-sign settings bottom sheet.
 */
@Composable
fun ColumnScope.SettingsTrafficSignSheetContent(
    viewModel: TrafficSignSettingsViewModel
) {
    // A fresh Modifier is passed, so callers cannot change this body's modifier.
    SettingsTrafficSignBottomSheetContent(modifier = Modifier,viewModel)
}
