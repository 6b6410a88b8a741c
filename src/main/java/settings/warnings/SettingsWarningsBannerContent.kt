/*
 * Builds the scrollable column of warning settings sections, each of which reports navigation
 * through the same onClick. The sections are followed by a bottom spacer sized from the measured
 * banner height. With no banner measured yet (height 0), the spacer is 70dp tall. Once the banner
 * is taller than 14dp, the spacer becomes the banner height plus 56dp.
 */
package settings.warnings

import app.util.dpToPx

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.layout.Spacer
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntSize
import app.navigation4.SettingsDestination
import app.semantics.pxToDp
import app.theme.screenPadding
import app.theme.surfaceColor

@Composable
fun BoxScope.SettingsWarningsBannerContent(
	modifier: Modifier,
	scrollState: ScrollState,
	onClick: (SettingsDestination) -> Unit,
	bannerSize: MutableState<IntSize>,
	specialAction: Function0<*>,
	context: Context,
) {
	// Padding comes before verticalScroll, so it wraps the scrolling area rather than scrolling
	// with the content. The background fills the whole size, padding included.
	Column(
		modifier = modifier
			.fillMaxSize()
			.background(color = surfaceColor())
			.padding(horizontal = screenPadding())
			.verticalScroll(scrollState),
		verticalArrangement = Arrangement.Top,
		horizontalAlignment = Alignment.Start
	) {
		// Only this first section gets specialAction. Wrapping it in a lambda discards its result,
		// whatever its type.
		SettingsDraneZa(Modifier, onClick, { specialAction() })
		SettingsDelays(Modifier, onClick)
		SettingsHazardSituations(Modifier, onClick)
		SettingsWarningsOther(Modifier, onClick)
		SettingsWarningsExperimental(Modifier, onClick)
		
		// Leaves room below the list so the banner does not cover the last items
		Spacer(
			modifier = Modifier.height(
				height = Math.max(
					dpToPx(70),
					bannerSize.value.height.plus(dpToPx(56))
				).toInt().pxToDp()
			)
		)
	}
}
