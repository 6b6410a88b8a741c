package settings.warnings

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScopeInstance
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun AnimatedVisibilityScope.SettingsHeaderMapItemContent(
	boxScope: BoxScopeInstance,
	headerItem: SettingsSmallSignalItem,
) {
	// Alignment goes through the passed box scope and pins the item to the top-start corner of
	// that box.
	SettingsSignalSmallItem(
		modifier = boxScope.align(Modifier, Alignment.TopStart),
		item = headerItem
	)
}
