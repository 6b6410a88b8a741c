/*
 * Builds the scrolling column of speed camera warning settings from a SpeedCamWarningUIState, and
 * passes every user change to the caller's callbacks instead of changing any state itself.
 * warningEnabled decides whether the switches and rows act on taps or send them to
 * onProBannerClicked. warningState.isEnabled decides whether the rows below the main switch are
 * shown at all. bannerSize is filled in by the parent and only sets the height of the trailing
 * spacer.
 */
package draneza

import android.content.Context
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.IntSize
import kotlin.math.max
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens
import app.navigation4.SettingsDestination
import app.navigation4.SpeedCamDestination
import androidx.compose.material3.Text
import app.compose.wrappers2.appTheme
import app.theme.screenPadding
import settings.themeColorValue
import app.ui.items.DefaultItem
import settings.warnings.SettingsReportHeaderItem
import settings.warnings.SoundSignalSelector
import settings.warnings.WarningsSettingsViewModel
import app.semantics.pxToDp
import app.language.stringResourceLocale
import listitem.proSwitchItem

/**
 * Speed camera warning settings, laid out inside the box supplied by SettingsProBanner. Every
 * callback is sent SignalScreens.SPEED_CAMS.
 */
@Composable
fun BoxScope.SettingsWarningsSpeedCamContent(
  modifier: Modifier,
  state: ScrollState,
  warningEnabled: Boolean,
  warningState: WarningsSettingsViewModel.SpeedCamWarningUIState,
  onToggleWarning: (SignalScreens, Boolean) -> Unit,
  onPlayTestSound: (SignalScreens, Boolean) -> Unit,
  onProBannerClicked: () -> Unit,
  onToggleSound: (SignalScreens, Boolean, AlertSignalTypes) -> Unit,
  onToggleOnlyWhenTooFast: (SignalScreens, Boolean) -> Unit,
  onScreenStateChanged: (SettingsDestination) -> Unit,
  context: Context,
  bannerSize: MutableState<IntSize>,
) {
  // When warningEnabled is false this is always true, so the main switch shows as on whatever
  // isEnabled says. When warningEnabled is true it simply follows isEnabled.
  val columnEnabled = !warningEnabled || warningState.isEnabled
  // Unlike columnEnabled, this ignores warningEnabled, so the sub-settings hide whenever isEnabled
  // is false.
  val showSettings = warningState.isEnabled
  // Any signal other than SILENT counts as sound being on.
  val sound =
    warningState.soundSignal != AlertSignalTypes.SILENT

  // Only DEFAULT and LOUD set this. Every other signal, SILENT included, leaves it false.
  val hasSpecificTts =
    warningState.soundSignal == AlertSignalTypes.DEFAULT ||
      warningState.soundSignal == AlertSignalTypes.LOUD

  // verticalScroll uses the scroll state created by the parent, and that state also drives
  // onUserIsScrolling and the banner.
  Column(
    modifier =
      modifier
        .fillMaxSize()
        .background(themeColorValue())
        .padding(horizontal = screenPadding())
        .verticalScroll(state),
    horizontalAlignment = Alignment.CenterHorizontally,
  ) {
    // A new SpeedCam() is passed as the report on each composition, and tapping the sound icon
    // does nothing.
    SettingsReportHeaderItem(
      modifier = Modifier,
      report = SpeedCam(),
      visible = columnEnabled,
      headerVisible = warningState.showPin,
      showIcon = warningState.showSoundAlert,
      dismissable = hasSpecificTts,
      onSoundClicked = {},
    )

    // Turning the switch calls onToggleWarning first and then onPlayTestSound with the same value.
    // When warningEnabled is false, the switch is neither enabled nor interactive, and only
    // onClick reaches onProBannerClicked.
    proSwitchItem(
      modifier = Modifier.fillMaxWidth(),
      text = stringResourceLocale(nl.talririx.R.string.common_warning),
      checked = columnEnabled,
      enabled = warningEnabled,
      interactive = warningEnabled,
      onClick = { onProBannerClicked() },
      onCheckedChange = {
        onToggleWarning(
          SignalScreens.SPEED_CAMS,
          it,
        )
        onPlayTestSound(
          SignalScreens.SPEED_CAMS,
          it,
        )
      },
    )

    // Everything below, including the bottom spacer, is left out while isEnabled is false. The
    // spacer height in pixels is max(70 × density, 56 × density + banner height). At density 2
    // with a 0 px banner this gives max(140, 112) = 140. With a 100 px banner it gives max(140,
    // 212) = 212. The result is truncated to Int before pxToDp.
    if (showSettings) {
      // The selector is enabled when warningEnabled is false, or when the signal is not SILENT.
      // Each change is passed on with its enabled flag and chosen signal.
      SoundSignalSelector(
        modifier = Modifier,
        enabled = !warningEnabled || sound,
        expandable = true,
        alertSignal = warningState.soundSignal,
        onSignalChanged = { enabled, selectedSound ->
          onToggleSound(
            SignalScreens.SPEED_CAMS,
            enabled,
            selectedSound,
          )
        },
        onClick = { onProBannerClicked() },
        active = warningEnabled,
      )

      val hintOnly = stringResourceLocale(nl.talririx.R.string.warn_only_when_driving_to_hard)
      // The checked state comes straight from warningState, so the switch only moves once the
      // caller updates that state.
      proSwitchItem(
        modifier = Modifier.fillMaxWidth(),
        text = hintOnly,
        checked = warningState.onlyWhenTooFast,
        enabled = warningEnabled,
        interactive = warningEnabled,
        onClick = { onProBannerClicked() },
        onCheckedChange = {
          onToggleOnlyWhenTooFast(
            SignalScreens.SPEED_CAMS,
            it,
          )
        },
      )

      // The disabled speed cameras: pro users open that list, others get onProBannerClicked.
      DefaultItem(
        onClick = { if (warningEnabled) onScreenStateChanged(SpeedCamDestination.DisabledSpeedCamsDestination.instance) else onProBannerClicked() },
        locked = !warningEnabled,
        modifier =
          Modifier
            .clip(RoundedCornerShape(appTheme().shapes.cornerRadius)),
        centerContent = { Text(stringResourceLocale(nl.talririx.R.string.speedcam_deactivate)) },
      )

      // Leaves room at the bottom so the pro banner does not cover the last item.
      Spacer(
        modifier =
          Modifier.height(
            pxToDp(
              max(
                70 * context.resources.displayMetrics.density,
                56 * context.resources.displayMetrics.density + bannerSize.value.height,
              ).toInt(),
            ),
          ),
      )
    }
  }
}
