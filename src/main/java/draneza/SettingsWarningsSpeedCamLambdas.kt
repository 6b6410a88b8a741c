/*
 * Holds composable content for the speed-cam warning settings. One lambda draws the turned-off
 * speedcams label in a row. The other two render SettingsWarningsSpeedCam with a DEFAULT-typed
 * SpeedCamWarningUIState and do-nothing callbacks, and differ only in isEnabled and in using
 * inline lambdas or the NoOp classes.
 */
package draneza

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.language.stringResourceLocale
import nl.talririx.R
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import settings.warnings.WarningsSettingsViewModel

internal object SettingsWarningsSpeedCamLambdas {
    /**
     * Color and font size come from the LocalTextColor and LocalTextSizing composition locals;
     * weight and line height are fixed here.
     */
    val lambda1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResourceLocale(id = R.string.turned_off_speedcams),
            color = LocalTextColor.current.onSecondaryVariant,
            fontSize = LocalTextSizing.current.body,
            fontWeight = FontWeight.W500,
            lineHeight = 21.78.sp,
        )
    }

    /**
     * Disabled variant: isEnabled is false, and every callback is an inline lambda that ignores
     * its arguments.
     */
    val lambda2: @Composable () -> Unit = {
        val state =
            WarningsSettingsViewModel.SpeedCamWarningUIState(
                alertSignalTypesForSpeedCam = AlertSignalTypes.DEFAULT,
            )
        SettingsWarningsSpeedCam(
            headerSubContent = { _, _ -> },
            lowerBottomPortion = { _, _ -> },
            onLog = { _, _ -> },
            onToggleResultNavigation = { _, _, _ -> },
            onIgnore = { _, _ -> },
            onResume = {},
            onBack = {},
            onNext = {},
            state = state,
            isEnabled = false,
        )
    }

    /**
     * Enabled variant with the same default state; three callbacks use the NoOp classes, which act
     * like the empty lambdas.
     */
    val lambda3: @Composable () -> Unit = {
        val state =
            WarningsSettingsViewModel.SpeedCamWarningUIState(
                alertSignalTypesForSpeedCam = AlertSignalTypes.DEFAULT,
            )
        SettingsWarningsSpeedCam(
            headerSubContent = { _, _ -> },
            lowerBottomPortion = NoOpScreenToggle(),
            onLog = { _, _ -> },
            onToggleResultNavigation = NoOpScreenAndTypesHandler(),
            onIgnore = NoOpScreenToggleOther(),
            onResume = {},
            onBack = {},
            onNext = {},
            state = state,
            isEnabled = true,
        )
    }
}
