/*
 * Exposes two stored composable lambdas, and each forwards to a nested object with an operator
 * invoke. The first draws the open-in-new icon tinted from the current ColorResources.LocalColors.
 * The second registers a configuration manager with ServiceLocator and then renders the traffic
 * camera warnings settings from a fixed state. Because the lambdas are vals, every caller receives
 * the same instance.
 */
package app.settings.warnings

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import alerts2.AppDependencies
import nl.talririx.R
import nl.talririx.models.enums.SignalScreens
import androidx.compose.ui.Modifier
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import app.services.ServiceLocator
import settings.warnings.WarningsSettingsViewModel.BasicWarningUIState
import app.theme.ColorResources

/**
 * Composable lambdas for traffic camera warning screen.
 */
internal object TrafficCameraComposables {

    val openInNewIconLambda: @Composable RowScope.() -> Unit = @Composable {
        // run puts the object in receiver position while the lambda's RowScope stays available, so
        // the RowScope.invoke extension operator resolves.
        OpenInNewIconContent.run { invoke() }
    }

    object OpenInNewIconContent {
        @Composable
        operator fun RowScope.invoke() {
            val colors = ColorResources.LocalColors.current
            Icon(
                painterResource(id = R.drawable.ic_open_in_new),
                contentDescription = "language",
                tint = colors.content().icon().normal(),
            )
        }
    }

    val trafficCamerasScreenLambda: @Composable () -> Unit = @Composable {
        TrafficCamerasScreenContent()
    }

    object TrafficCamerasScreenContent {
        /**
         * The warning state is built entirely from constants for TRAFFIC_CAMERAS with the DEFAULT
         * signal type, so the screen does not reflect any stored setting.
         */
        @Composable
        operator fun invoke() {
            val context = LocalContext.current
            // This runs on every composition of this content, before
            // SettingsWarningsTrafficCameras is composed.
            ServiceLocator.setConfigurationManager(context, AppDependencies.getInstance(context))
            // Every callback is a no-op, so nothing done on this screen changes any state.
            SettingsWarningsTrafficCameras(
                modifier = Modifier,
                onToggleWarning = { _, _ -> },
                onToggleSound = { _, _, _ -> },
                onPlayTestSound = { _, _ -> },
                onUserIsScrolling = { },
                warningState = BasicWarningUIState(SignalScreens.TRAFFIC_CAMERAS, false, true, false, true, AlertSignalTypes.DEFAULT)
            )
        }
    }
}
