/*
 * Fills the nested "warning" graph: invoked on a NavGraphBuilder, it registers one composable per
 * warning type plus the nested "speed_cam" and "valmelix" graphs. Every composable destination
 * except "weather_conditions" receives the one SettingToggleCallback passed in, so those screens
 * all write through the same instance. Most take roomCoroutineScope, settingToggleCallback and
 * warningsSettingsViewModel. The nested graphs instead get their own adapters built from
 * settingsViewModel and 0, and they are the only users of disabledSpeedCamsViewModel and
 * disabledCountriesViewModel respectively.
 */
package app.navigation4

import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.composable
import androidx.navigation.compose.navigation
import app.bottomsheet2.CustomRouteViewModel
import app.settings.warnings.DisabledCountriesViewModel
import draneza.DisabledSpeedCamsViewModel
import settings.general.SettingsHomeViewModel
import settings.warnings.WarningsSettingsViewModel

/**
 * AppNavGraph creates this with its own settingToggleCallback; being a (NavGraphBuilder) -> Unit,
 * it serves as the builder of navigation(route = "warning").
 */
class WarningsNavGraph(
    val navController: NavHostController,
    val settingsViewModel: SettingsHomeViewModel,
    val settingToggleCallback: SettingToggleCallback,
    val roomCoroutineScope: Function0<*>,
    val warningsSettingsViewModel: WarningsSettingsViewModel,
    val disabledSpeedCamsViewModel: DisabledSpeedCamsViewModel,
    val disabledCountriesViewModel: DisabledCountriesViewModel,
    val speedPickerBottomSheetViewModel: CustomRouteViewModel
): (NavGraphBuilder) -> Unit {
    override fun invoke(navGraphBuilder: NavGraphBuilder) {
        with(navGraphBuilder) {
            // "warning_home" is the startDestination that AppNavGraph names for this graph, so
            // renaming it means changing both places.
            composable(route = "warning_home", content = WarningsGraphComposable(
                navController, settingsViewModel, settingToggleCallback, roomCoroutineScope
            ))
            // The usual order is roomCoroutineScope, settingToggleCallback,
            // warningsSettingsViewModel. Destinations such as "incidents" and "bumpy_road" start
            // with the view model instead, so arguments must match each class's constructor.
            composable(route = "speed_trap", content = SignalWarningsListRoute(
                roomCoroutineScope, settingToggleCallback, warningsSettingsViewModel
            ))
            // Navigating to "speed_cam" opens "speed_cam_home", which SpeedCamNavGraphBuilder must
            // register; warningsSettingsViewModel comes first here, whereas the three-argument
            // screens take it last.
            navigation(startDestination = "speed_cam_home", route = "speed_cam", builder = SpeedCamNavGraphBuilder(
                warningsSettingsViewModel, roomCoroutineScope, settingsViewModel, navController, BooleanToggleAction(settingsViewModel, 0
                 ),
                disabledSpeedCamsViewModel
            ))
            composable(route = "speed_check", content = WarningsListRoute(
                roomCoroutineScope, settingToggleCallback, warningsSettingsViewModel
            ))
            composable(route = "hotspot", content = SettingsWarningsHotspotContent(
                roomCoroutineScope, settingToggleCallback, warningsSettingsViewModel
            ))
            composable(route = "traffic_jam", content = WarningsGraphContent2(
                roomCoroutineScope, settingToggleCallback, warningsSettingsViewModel
            ))
            composable(route = "roadworks", content = WarningsGraphContent1(
                roomCoroutineScope, settingToggleCallback, warningsSettingsViewModel
            ))
            composable(route = "accident", content = AccidentWarningComposable(
                roomCoroutineScope, settingToggleCallback, warningsSettingsViewModel
            ))
            composable(route = "person_on_road", content = WarningsRoute(
                roomCoroutineScope, settingToggleCallback, warningsSettingsViewModel
            ))
            composable(route = "stationary_vehicle", content = StationaryVehicleWarningRoute(
                roomCoroutineScope, settingToggleCallback, warningsSettingsViewModel
            ))
            composable(route = "slippery_road", content = SlipperyRoadWarningRoute(
                roomCoroutineScope, settingToggleCallback, warningsSettingsViewModel
            ))
            composable(route = "obstacle", content = WarningsObstacleContent(
                roomCoroutineScope, settingToggleCallback, warningsSettingsViewModel
            ))
            composable(route = "road_closure", content = WarningsGraphSoundContent(
                roomCoroutineScope, settingToggleCallback, warningsSettingsViewModel
            ))
            composable(route = "other", content = WarningsTestContent(
                roomCoroutineScope, settingToggleCallback, warningsSettingsViewModel
            ))
            // Apart from "warning_home", this is the only composable here given navController and
            // settingsViewModel in addition to the shared callback.
            composable(route = "incidents", content = WarningSignalsRoute(
                warningsSettingsViewModel, settingToggleCallback, roomCoroutineScope, settingsViewModel, navController
            ))
            // Takes only the view model and callback, like "traffic_cameras", "slow_vehicle" and
            // "service_vehicle_flanders"; roomCoroutineScope is not passed to any of them.
            composable(route = "bumpy_road", content = WarningsSoundComposable(
                warningsSettingsViewModel, settingToggleCallback
            ))
            composable(route = "service_vehicle", content = WarningsSoundRoute(
                roomCoroutineScope, settingToggleCallback, warningsSettingsViewModel
            ))
            composable(route = "wrong_way_driver", content = SignalWarningsRoute(
                roomCoroutineScope, settingToggleCallback, warningsSettingsViewModel
            ))
            composable(route = "railway_crossing", content = PinnedWarningsRoute(
                roomCoroutineScope, settingToggleCallback, warningsSettingsViewModel
            ))
            // Uses a shared lambda held by SettingsNavigationComposables instead of a new content
            // object, so this screen receives none of this graph's fields, not even
            // settingToggleCallback.
            composable(route = "weather_conditions", content = SettingsNavigationComposables.settingsNavigationLambda)
            composable(route = "animal", content = WarningsGraphRoute(
                roomCoroutineScope, settingToggleCallback, warningsSettingsViewModel
            ))
            composable(route = "open_bridge", content = WarningTogglesRoute(
                roomCoroutineScope, settingToggleCallback, warningsSettingsViewModel
            ))
            composable(route = "open_vms", content = WarningsGraphContent22(
                roomCoroutineScope, settingToggleCallback, warningsSettingsViewModel
            ))
            composable(route = "traffic_cameras", content = SoundSignalComposable(
                warningsSettingsViewModel, settingToggleCallback
            ))
            // This is the only destination that uses speedPickerBottomSheetViewModel, passed
            // second, between warningsSettingsViewModel and roomCoroutineScope.
            composable(route = "maximum_speed", content = WarningsGraphDetailComposable(
                warningsSettingsViewModel, speedPickerBottomSheetViewModel, roomCoroutineScope, settingToggleCallback
            ))
            // Entering "valmelix" opens "valmelix_home", which
            // BriviNoNavGraphBuilder must declare. Its widget callback follows the same
            // rule as the speed-cam one: it stores the value read from settingsRepository under
            // SettingGroup.Warnings, and does not invert it.
            navigation(startDestination = "valmelix_home", route = "valmelix", builder = BriviNoNavGraphBuilder(
                warningsSettingsViewModel, roomCoroutineScope, settingsViewModel, navController, BooleanSettingAdapter(settingsViewModel, 0
                 ),
                disabledCountriesViewModel
            ))
            composable(route = "hop_hop_gas_erop", content = SoundSignalWarningRoute(
                roomCoroutineScope, settingToggleCallback, warningsSettingsViewModel
            ))
            composable(route = "traffic_lights", content = VriSettingsRoute(
                roomCoroutineScope, settingToggleCallback, warningsSettingsViewModel
            ))
            composable(route = "slow_vehicle", content = WarningsDetailRoute(
                warningsSettingsViewModel, settingToggleCallback
            ))
            composable(route = "service_vehicle_flanders", content = WarningsGraphContent(
                warningsSettingsViewModel, settingToggleCallback
            ))
        }
    }
}
