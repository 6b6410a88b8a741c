/*
 * Draws the body of the exit alert bottom sheet inside padded, centred column content and picks
 * one of two content composables from the sheet state. Both variants share the tint and the
 * dismiss callback. Button clicks are turned into ExitSheetEvent values and handed to onSelect, so
 * callers handle one event stream instead of separate callbacks.
 */
package composables.dialogs.exit

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.compose.wrappers2.AppTheme
import app.theme.itemPadding

@Composable
fun ColumnScope.ExitAlertSheetContent(
	alertState: ExitSheetState,
	tint: Color,
	enabled: Boolean,
	onCheckedChange: (Boolean) -> Unit,
	onSelect: (ExitSheetEvent) -> Unit,
	onDismiss: () -> Unit,
) {
	// The horizontal padding comes from the shared itemPadding, and the vertical padding comes
	// from the theme's sheet spacing.
	Column(
		modifier = Modifier.padding(
			horizontal = itemPadding(),
			vertical = AppTheme.current().spacing.sheetVertical
		),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.CenterHorizontally
	) {
		// Only the ClosedState branch uses enabled and onCheckedChange. The OpenState content
		// ignores them.
		when (alertState) {
			is ExitSheetState.ClosedState -> {
				exitAlertBottomSheetContentStandard(
					modifier = Modifier.fillMaxWidth(),
					backgroundTintColor = tint,
					destinationSoundEnabled = enabled,
					onCheckedChange = onCheckedChange,
					onExitMapButtonClick = { onSelect(ExitSheetEvent.ExitMapButtonClicked) },
					onBackgroundButtonClick = onDismiss
				)
			}
			
			is ExitSheetState.OpenState -> {
				exitAlertBottomSheetContentNavigation(
					modifier = Modifier.fillMaxWidth(),
					backgroundTintColor = tint,
					onAlternativeNavOptionSelected = { onSelect(ExitSheetEvent.AlternativeNavOptionSelected) },
					onBackgroundButtonClick = onDismiss
				)
			}
		}
	}
}
