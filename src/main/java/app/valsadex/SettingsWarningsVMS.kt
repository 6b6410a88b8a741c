/*
 * Builds the VMS warnings settings screen as a scrollable column wrapped in SettingsProBanner.
 * SettingsWarningsVMS keeps the scroll state and the last banner size. The column and the banner
 * share the scroll state, which is also reported to the caller. The size the banner passes to
 * onClose sets the height of the bottom spacer. Switch changes are not stored here; they are only
 * sent out through the callbacks.
 */
@file:JvmName("SettingsWarningsVmsKt")

package app.valsadex

import app.compose.wrappers2.AppTheme

import app.util.dpToPx

import androidx.compose.foundation.background
import app.theme.labelFontSize
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.IntSize
import kotlin.math.max
import app.language.stringResourceLocale
import listitem.switchItemWithColors
import nl.talririx.R
import app.ui.settings.SettingsProBanner
import app.ui.settings.rememberSettingsProBannerState
import app.semantics.pxToDp
import app.compose.util.rememberIsPro
import settings.warnings.SettingsSmallSignalItem
import settings.warnings.SettingsHeaderMapItem
import settings.warnings.WarningsSettingsViewModel
import app.theme.mediumClip

/**
 * The names are swapped here: checked sets the header map item's visibility, and visible is passed
 * to SettingsVmsHeaderItemContent. The icon and title are always the closed-lane resources.
 */
@Composable
fun SettingsVmsHeaderItem(
	modifier: Modifier = Modifier,
	checked: Boolean,
	visible: Boolean
) {
	// SettingsVmsHeaderItemContent(visible) returns a function, which the content lambda calls
	// with its own receiver.
	SettingsHeaderMapItem(
		modifier = modifier,
		visible = checked,
		item = SettingsSmallSignalItem(
			R.drawable.ic_closed_lane,
			stringResource(R.string.report_incident_lane_closed)
		),
		content = { SettingsVmsHeaderItemContent(visible)(this) }
	)
}

/**
 * If the caller does not pass vmsChecked, it is the remembered pro status, and it controls both
 * the banner's visibility and the VMS switch.
 */
@Composable
@JvmName("SettingsWarningsVms")
fun SettingsWarningsVMS(
	modifier: Modifier = Modifier,
	onVmsToggled: (Boolean) -> Unit,
	onLaneClosedToggled: (Boolean) -> Unit,
	onProBannerClicked: () -> Unit,
	onUserIsScrolling: (Boolean) -> Unit,
	warningState: WarningsSettingsViewModel.VMSWarningUIState,
	vmsChecked: Boolean = rememberIsPro().value
) {
	val scrollState = rememberScrollState()
	// Starts at IntSize.Zero, so until the banner reports a size the spacer stays at the 70 dp
	// floor, because 56 dp plus 0 is smaller.
	val bannerSize = remember { mutableStateOf(value = IntSize.Zero) }

	// Reading scrollState.value here causes recomposition on scroll, so the caller gets true once
	// the content leaves the top and false when it is back at 0.
	onUserIsScrolling(scrollState.value > 0)

	val bannerState = rememberSettingsProBannerState()
	val context = LocalContext.current

	SettingsProBanner(
		state = bannerState.value,
		onProBannerClicked = onProBannerClicked,
		onClose = { newSize -> bannerSize.value = newSize },
		visible = vmsChecked,
		scrollState = scrollState,
		content = {
			Column(
				modifier = modifier
					.fillMaxSize()
					.background(AppTheme.colors.background.primary)
					.padding(horizontal = AppTheme.dimensions.spacing.medium)
					.verticalScroll(scrollState),
				horizontalAlignment = Alignment.CenterHorizontally
			) {
				// Header item
				SettingsVmsHeaderItem(
					modifier = Modifier,
					checked = warningState.laneClosedIsEnabled,
					visible = warningState.vmsEnabled
				)
				// The VMS switch shows vmsChecked, which defaults to the pro status, not the stored
				// VMS setting; the lane switch and dividers follow the stored settings.
				switchItemWithColors(
					modifier = mediumClip(Modifier),
					text = stringResourceLocale(R.string.show_active_vms_signs),
					onCheckedChange = onVmsToggled,
					checked = vmsChecked,
					onClick = onProBannerClicked
				)
				// As with the VMS switch, a plain click goes to onProBannerClicked, while a
				// checked change goes to the switch's own toggle callback.
				switchItemWithColors(
					modifier = mediumClip(Modifier),
					text = stringResourceLocale(R.string.warnings_for_closed_lanes),
					onCheckedChange = onLaneClosedToggled,
					checked = warningState.laneClosedIsEnabled,
					onClick = onProBannerClicked
				)

				// Leaves room at the bottom for the banner, at least 70 dp
				val scrollOffset = max(dpToPx(70), dpToPx(56) + bannerSize.value.height)
				// Example at 3 px per dp: 70 dp is 210 px and 56 dp is 168 px, so a 100 px banner
				// gives max(210, 268) = 268 px, which is then converted back to dp.
				Spacer(modifier = Modifier.height(scrollOffset.toInt().pxToDp))
			}
		}
	)
}
