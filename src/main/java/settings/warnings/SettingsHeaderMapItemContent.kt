/*
 * Places a small signal header item in the top-start corner of a surrounding box.
 */
package settings.warnings

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

@Composable
fun AnimatedVisibilityScope.SettingsHeaderMapItemContent(
	boxScope: BoxScope,
	headerItem: SettingsSmallSignalItem,
) {
	// The receiver is AnimatedVisibilityScope, so the box scope is passed in explicitly, and
	// with(boxScope) makes align available.
	SettingsSignalSmallItem(
		modifier = with(boxScope) { Modifier.align(Alignment.TopStart) },
		settingsSmallSignalItem = headerItem
	)
}
