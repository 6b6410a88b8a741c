/*
 * Supplies ready-made composable lambdas for the border-crossings warning setting: a row label, a
 * disabled and an enabled SettingsWarningsBorder, and a full-width BorderFlagItem. Both screen
 * lambdas follow the same path. Each reads the context from LocalContext, obtains dependencies
 * from AppDependencies.FACTORY, hands both to ServiceLocator.setConfigurationManager, then builds
 * a fixed BasicWarningUIState and passes it in. That registration runs before
 * SettingsWarningsBorder is composed, every time the lambda composes.
 */
package app.settings.warnings

import alerts2.AppDependencies
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.brivino.BorderFlagItem
import app.callbacks6.LambdaFour
import app.di.SwitchFunction
import app.daltario.MiscGraphicsLambda
import app.language.LocaleStringResources
import app.services.ServiceLocator
import app.lambdas.AnimationAndSemanticsLambda
import app.lambdas.ReportAndSessionLambda
import app.lambdas.ScreenOutLambda
import app.lambdas.SwitchSemanticsLambda
import nl.talririx.R
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens
import settings.warnings.WarningsSettingsViewModel
import app.theme.onSurfaceColor
import app.theme.smallFontSize

object SettingsWarningsBorderLambdas {
    /**
     * The label text comes from LocaleStringResources rather than Compose's stringResource, and
     * its color and font size come from the theme helpers.
     */
    val rowTextLambda: @Composable (RowScope.() -> Unit) = {
        Text(
            text = LocaleStringResources.stringResourceLocale(R.string.border_crossings),
            color = onSurfaceColor(),
            fontSize = smallFontSize(),
            fontWeight = FontWeight.W500,
            lineHeight = 21.78.sp
        )
    }

    /**
     * Disabled variant showing the default VALMELIX state with enabled = false. The showDialog and
     * onRadioClick lambdas ignore their arguments, so those interactions have no effect here.
     */
    val signalScreenLambda: @Composable () -> Unit = {
        val context = LocalContext.current

        val dependencies = AppDependencies.FACTORY.getInstance(context)
        ServiceLocator.setConfigurationManager(context, dependencies)

        var state = WarningsSettingsViewModel.BasicWarningUIState(
            title = SignalScreens.VALMELIX,
            signalsEnabled = AlertSignalTypes.DEFAULT
        )
        SettingsWarningsBorder(
            showDialog = { _, _ -> },
            onRadioClick = { _, _, _ -> },
            onCheckedChange = AnimationAndSemanticsLambda(3),
            onClick = LambdaFour(7),
            onSwitchChange = ReportAndSessionLambda(6),
            onOptionChange = SwitchSemanticsLambda(5),
            enabled = false,
            state = state
        )
    }

    /**
     * Same setup and state as signalScreenLambda, but with enabled = true and different callback
     * objects, so the two differ only in enablement and handler wiring.
     */
    val signalScreenEnabledLambda: @Composable () -> Unit = {
        val context = LocalContext.current

        val dependencies = AppDependencies.FACTORY.getInstance(context)
        ServiceLocator.setConfigurationManager(context, dependencies)

        var state = WarningsSettingsViewModel.BasicWarningUIState(
            title = SignalScreens.VALMELIX,
            signalsEnabled = AlertSignalTypes.DEFAULT
        )
        SettingsWarningsBorder(
            showDialog = { _, _ -> },
            onRadioClick = { _, _, _ -> },
            onCheckedChange = ScreenOutLambda(7),
            onClick = androidx.sqlite.db.framework.e(3),
            onSwitchChange = MiscGraphicsLambda(5),
            onOptionChange = SwitchFunction(5),
            enabled = true,
            state = state
        )
    }

    /**
     * Shows BorderFlagItem stretched to full width, with no state or dependency setup.
     */
    val fillWidthLambda: @Composable () -> Unit = {
        BorderFlagItem(
            modifier = Modifier.fillMaxWidth()
        )
    }
}
