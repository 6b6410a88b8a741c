/*
 * Registers navigation destinations on a NavGraphBuilder, choosing one of two graphs by the kind
 * field. For the device settings graph it adds six string routes. Their content wraps route
 * classes bound to the shared view models and the NavHostController. For the parking graph it
 * unpacks a MapFragment's models and controllers and builds shared callbacks once. It then adds
 * seven type-safe destinations keyed by ParkingDestinations classes, each with its own enter,
 * exit, pop-enter and pop-exit transitions. The untyped constructor fields are reinterpreted by
 * casts that differ per kind, so callers must pass values of the types the chosen branch expects.
 */
package app.devices.nav

import app.navigation4.asRouteContent
import android.content.Context
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.ExitTransition
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.lifecycle.ViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.NavHostController
import androidx.navigation.compose.ComposeNavigator
import androidx.navigation.compose.ComposeNavigatorDestinationBuilder
import androidx.navigation.compose.composable
import norsavex.PopEnterTransitions as HistoryPopEnterTransition
import norsavex.PopEnterTransitions as LicensePlatePopEnterTransition
import norsavex.ExitTransitions as PaymentMethodExitTransition
import app.ble.warnings.BleDeviceInfoViewModel
import app.ble.warnings.DeviceSettingsViewModel
import app.bottomsheet2.DeviceSettingsReportViewModel
import app.callbacks.FragmentCallback
import norsavex.NavHostPopExitTransition as PaymentMethodPopExitTransition
import app.dialogs5.ConfirmationDialogViewModel
import norsavex.NavHostPopExitTransition as LinkPopExitTransition
import norsavex.EnterTransitions as LinkEnterTransition
import norsavex.PopEnterTransitions as LinkPopEnterTransition
import norsavex.PopEnterTransitions as MainPopEnterTransition
import norsavex.EnterTransitions as HistoryEnterTransition
import norsavex.ExitTransitions as LicensePlateExitTransition
import app.map2.MapFragment
import app.map2.AnimateCameraToTargetsHandler as ParkingEntryCallback
import app.map2.ParkingBackNavigation as ParkingNavigationCallback
import norsavex.ExitTransitions as DetailsExitTransition
import norsavex.NavHostPopExitTransition as DetailsPopExitTransition
import norsavex.ExitTransitions as LinkExitTransition
import norsavex.PopEnterTransitions as PaymentMethodPopEnterTransition
import norsavex.ExitTransitions as MainExitTransition
import norsavex.EnterTransitions as MainEnterTransition
import norsavex.PopEnterTransitions as DetailsPopEnterTransition
import norsavex.ExitTransitions as HistoryExitTransition
import norsavex.NavHostPopExitTransition as HistoryPopExitTransition
import norsavex.EnterTransitions as LicensePlateEnterTransition
import norsavex.NavHostPopExitTransition as LicensePlatePopExitTransition
import norsavex.OverviewEnterTransition as OnboardingEnterTransition
import norsavex.ExitTransitions as OnboardingExitTransition
import app.callbacks5.MultiActionFunction as StateUpdateCallback
import norsavex.EnterTransitions as PaymentMethodEnterTransition
import norsavex.EnterTransitions as DetailsEnterTransition
import norsavex.NavHostPopExitTransition as MainPopExitTransition
import norsavex.PopEnterTransitions as OnboardingPopEnterTransition
import nl.talririx.parking.domain.navigation.ParkingDestinations
import nl.talririx.parking.domain.navigation.ParkingEntrySource
import nl.talririx.parking.domain.navigation.ParkingEntrySourceType as parkingEntrySourceType
import parking.ui.ParkingDetailsDestination as DetailsContent
import parking.ui.ParkingGraphBackScreen as HistoryContent
import parking.ui.ParkingGraphNavigationScreen as LicensePlateManagementContent
import parking.ui.ParkingGraphContent as LinkContent
import parking.ui.ParkingNavGraphEntry as MainContent
import parking.ui.ParkingGraphContextScreen as OnboardingContent
import parking.ui.ParkingBottomSheetViewModel as ParkingViewModel
import parking.ui.ParkingGraphLoadingScreen as PaymentMethodManagementContent
import kotlin.reflect.typeOf
import app.devices.nav.DeviceSettingsHostRoute as HomeRouteContent
import app.devices.nav.DeviceInfoRoute as DeviceWarningRouteContent
import app.devices.nav.DeviceWarningsRoute as ManageDevicesRouteContent
import app.devices.nav.DeviceEditRoute as EditDeviceRouteContent
import app.devices.nav.DeviceBatteryRoute as ReportDeviceRouteContent
import app.devices.nav.DeviceReportRoute as DeviceBatteryRouteContent

// kind 0 builds the device settings graph; any other value builds the parking NavHost graph.
class NavGraphBuilderLambda(
    val owner: Any?,
    val navContext: Any?,
    val viewModel: ViewModel,
    val extra: Any?,
    val stateSource: Any?,
    val kind: Int
) : (NavGraphBuilder) -> Unit {
    /**
     * Each call creates fresh route content and callback objects. Destinations registered in the
     * same call share them, while separate calls share nothing.
     */
    override fun invoke(builder: NavGraphBuilder) {
        when (kind) {
            0 -> {
                // A cast fails only when it is reached. A wrong owner or navContext throws
                // ClassCastException here, before any route exists. A wrong viewModel, extra or
                // stateSource fails later, after home and device_warning were already added to the
                // builder.
                val screenModel = owner as DeviceSettingsViewModel
                val controller = navContext as NavHostController
                // The string is the route that navigation looks up. composableLambdaInstance wraps
                // the route object under a fixed key, distinct from every other key in this file,
                // with tracking on. asRouteContent adapts it to the content type that
                // composable(route) expects.
                builder.composable(
                    "home",
                    content = composableLambdaInstance(-1510841591, true, HomeRouteContent(screenModel, controller))
                        .asRouteContent<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                // Navigation by string, such as DeviceScreenStateLambda's
                // navigateToRoute(screenState.key), reaches one of these screens only if the key
                // equals one of these route strings exactly.
                builder.composable(
                    "device_warning",
                    content = composableLambdaInstance(1050010418, true, DeviceWarningRouteContent(screenModel))
                        .asRouteContent<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                // manage_devices and edit_device receive this same BleDeviceInfoViewModel
                // instance. It is also the type DeviceScreenStateLambda writes the chosen device
                // into.
                val deviceInfoModel = viewModel as BleDeviceInfoViewModel
                builder.composable(
                    "manage_devices",
                    content = composableLambdaInstance(1361401489, true, ManageDevicesRouteContent(deviceInfoModel, screenModel, controller))
                        .asRouteContent<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                // edit_device is the only route given the ConfirmationDialogViewModel taken from
                // extra. It also needs both models and the controller.
                builder.composable(
                    "edit_device",
                    content = composableLambdaInstance(
                        1672792560,
                        true,
                        EditDeviceRouteContent(deviceInfoModel, extra as ConfirmationDialogViewModel, screenModel, controller)
                    ).asRouteContent<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                // This is the only use of stateSource in this branch. Here it must be a
                // DeviceSettingsReportViewModel, and it is bound through the
                // ReportDeviceRouteContent alias.
                builder.composable(
                    "report_device",
                    content = composableLambdaInstance(
                        1984183631,
                        true,
                        ReportDeviceRouteContent(stateSource as DeviceSettingsReportViewModel, screenModel)
                    ).asRouteContent<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                // This is the last device route. Like device_warning, it receives only the screen
                // model and no controller.
                builder.composable(
                    "device_battery",
                    content = composableLambdaInstance(-1999392594, true, DeviceBatteryRouteContent(screenModel))
                        .asRouteContent<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
            }
            else -> {
                // In the parking branch, owner must be a MapFragment. Its view model, overlay,
                // compose navigation controller and map controller are read once here. They are
                // then passed by reference to every destination that needs them.
                val fragment = owner as MapFragment
                val mainViewModel = fragment.mainViewModel
                // The value is read once and handed to both Main and Details, so both screens work
                // on the same instance.
                val parkingPinOverlay = fragment.trafficLayerLazy.value
                val controller = fragment.composeNavController
                val mapController = fragment.mapController
                val context = navContext as Context
                // Created once and shared by Main and Details.
                val entryCallback = ParkingEntryCallback(fragment, context)
                // In this branch extra must be a MutableState. The wrapper built from it is passed
                // only to Details.
                val stateCallback = StateUpdateCallback(extra as MutableState<*>, 12)
                val parkingViewModel = viewModel as ParkingViewModel
                // The State type argument is erased at runtime, so this cast checks only that
                // stateSource is a State. A wrong element type would surface later, where the
                // state's value is read. This callback is shared by Onboarding, Link, Main and
                // Details.
                val navigationCallback = ParkingNavigationCallback(fragment, parkingViewModel, stateSource as State<nl.talririx.fmx.activities.main.MainViewModel.State>)
                // Only Details receives this fragment callback.
                val fragmentCallback = FragmentCallback(fragment, 8)

                // Onboarding's enter and pop-exit transitions come from other classes. Apart from
                // those, every destination takes its four transitions from the same norsavex
                // classes through per-destination aliases, and only the integer arguments differ.
                val onboardingEnter = OnboardingEnterTransition(6)
                val onboardingExit = OnboardingExitTransition(11)
                val onboardingPopEnter = OnboardingPopEnterTransition(3)
                val onboardingPopExit = androidx.room.l(6) as (AnimatedContentTransitionScope<NavBackStackEntry>) -> ExitTransition?
                val onboardingContent = composableLambdaInstance(1879361075, true, OnboardingContent(controller, navigationCallback, context))
                // The type-safe builder takes the route as a KClass plus a map of custom argument
                // types. getNavigator throws if the provider has no ComposeNavigator registered.
                val onboardingBuilder = ComposeNavigatorDestinationBuilder(
                    builder.provider.getNavigator(ComposeNavigator::class.java),
                    ParkingDestinations.Onboarding::class,
                    emptyMap(),
                    onboardingContent.asRouteContent<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                // Transitions must be assigned before builder.destination, which builds the
                // destination from the builder's current properties. Assignments made after that
                // call would not reach the graph.
                onboardingBuilder.enterTransition = onboardingEnter
                onboardingBuilder.exitTransition = onboardingExit
                onboardingBuilder.popEnterTransition = onboardingPopEnter
                onboardingBuilder.popExitTransition = onboardingPopExit
                // Set to null explicitly, so this destination supplies no size transform of its
                // own.
                onboardingBuilder.sizeTransform = null
                // Registration order does not choose the start destination; this call only adds
                // Onboarding to the graph being built.
                builder.destination(onboardingBuilder)

                // Link repeats the Onboarding pattern. Its content gets only the navigation
                // callback and the controller.
                val linkEnter = LinkEnterTransition(9)
                val linkExit = LinkExitTransition(10)
                val linkPopEnter = LinkPopEnterTransition(7)
                val linkPopExit = LinkPopExitTransition(7)
                val linkContent = composableLambdaInstance(135783850, true, LinkContent(navigationCallback, controller))
                val linkBuilder = ComposeNavigatorDestinationBuilder(
                    builder.provider.getNavigator(ComposeNavigator::class.java),
                    ParkingDestinations.Link::class,
                    emptyMap(),
                    linkContent.asRouteContent<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                linkBuilder.enterTransition = linkEnter
                linkBuilder.exitTransition = linkExit
                linkBuilder.popEnterTransition = linkPopEnter
                linkBuilder.popExitTransition = linkPopExit
                linkBuilder.sizeTransform = null
                builder.destination(linkBuilder)

                // Main is the only destination given a type map. It maps the ParkingEntrySource
                // type to parkingEntrySourceType, which navigation uses to encode and decode that
                // argument of ParkingDestinations.Main. Every other destination passes emptyMap().
                val mainTypeMap = mapOf(typeOf<ParkingEntrySource>() to parkingEntrySourceType)
                val mainEnter = MainEnterTransition(11)
                val mainExit = MainExitTransition(10)
                val mainPopEnter = MainPopEnterTransition(5)
                val mainPopExit = MainPopExitTransition(8)
                // Built once per call. The lambda below captures this single instance, so each
                // composition of Main reuses it instead of rebuilding its seven dependencies.
                val main = MainContent(parkingViewModel, mainViewModel, entryCallback, parkingPinOverlay, controller, navigationCallback, context)
                // The Kotlin route classes are called as their class (their composable invoke has no Function4 bridge).
                val mainContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { main.invoke(this, it) }
                val mainBuilder = ComposeNavigatorDestinationBuilder(
                    builder.provider.getNavigator(ComposeNavigator::class.java),
                    ParkingDestinations.Main::class,
                    mainTypeMap,
                    mainContent.asRouteContent<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                mainBuilder.enterTransition = mainEnter
                mainBuilder.exitTransition = mainExit
                mainBuilder.popEnterTransition = mainPopEnter
                mainBuilder.popExitTransition = mainPopExit
                mainBuilder.sizeTransform = null
                builder.destination(mainBuilder)

                val detailsEnter = DetailsEnterTransition(7)
                val detailsExit = DetailsExitTransition(7)
                val detailsPopEnter = DetailsPopEnterTransition(5)
                val detailsPopExit = DetailsPopExitTransition(8)
                // Details takes the widest set of dependencies. It is the only destination given
                // the map controller, the state-update callback and the fragment callback.
                val details = DetailsContent(
                        stateCallback,
                        entryCallback,
                        mapController,
                        parkingPinOverlay,
                        controller,
                        fragmentCallback,
                        parkingViewModel,
                        context,
                        navigationCallback
                    )
                // Wrapped the same way as Main, capturing the one Details instance built above.
                val detailsContent: @Composable AnimatedContentScope.(NavBackStackEntry) -> Unit = { details.invoke(this, it) }
                val detailsBuilder = ComposeNavigatorDestinationBuilder(
                    builder.provider.getNavigator(ComposeNavigator::class.java),
                    ParkingDestinations.Details::class,
                    emptyMap(),
                    detailsContent.asRouteContent<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                detailsBuilder.enterTransition = detailsEnter
                detailsBuilder.exitTransition = detailsExit
                detailsBuilder.popEnterTransition = detailsPopEnter
                detailsBuilder.popExitTransition = detailsPopExit
                detailsBuilder.sizeTransform = null
                builder.destination(detailsBuilder)

                // History, LicensePlateManagement and PaymentMethodManagement each receive only
                // the controller, with no view model or callback from this builder.
                val historyEnter = HistoryEnterTransition(6)
                val historyExit = HistoryExitTransition(9)
                val historyPopEnter = HistoryPopEnterTransition(7)
                val historyPopExit = HistoryPopExitTransition(6)
                val historyContent = composableLambdaInstance(2020584045, true, HistoryContent(controller))
                val historyBuilder = ComposeNavigatorDestinationBuilder(
                    builder.provider.getNavigator(ComposeNavigator::class.java),
                    ParkingDestinations.History::class,
                    emptyMap(),
                    historyContent.asRouteContent<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                historyBuilder.enterTransition = historyEnter
                historyBuilder.exitTransition = historyExit
                historyBuilder.popEnterTransition = historyPopEnter
                historyBuilder.popExitTransition = historyPopExit
                historyBuilder.sizeTransform = null
                builder.destination(historyBuilder)

                val licensePlateEnter = LicensePlateEnterTransition(8)
                val licensePlateExit = LicensePlateExitTransition(10)
                val licensePlatePopEnter = LicensePlatePopEnterTransition(5)
                val licensePlatePopExit = LicensePlatePopExitTransition(9)
                val licensePlateContent = composableLambdaInstance(-214460754, true, LicensePlateManagementContent(controller))
                val licensePlateBuilder = ComposeNavigatorDestinationBuilder(
                    builder.provider.getNavigator(ComposeNavigator::class.java),
                    ParkingDestinations.LicensePlateManagement::class,
                    emptyMap(),
                    licensePlateContent.asRouteContent<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                licensePlateBuilder.enterTransition = licensePlateEnter
                licensePlateBuilder.exitTransition = licensePlateExit
                licensePlateBuilder.popEnterTransition = licensePlatePopEnter
                licensePlateBuilder.popExitTransition = licensePlatePopExit
                licensePlateBuilder.sizeTransform = null
                builder.destination(licensePlateBuilder)

                // Payment method management is registered last. Its transition arguments differ
                // from the other destinations, but it uses the same aliased transition classes.
                val paymentMethodEnter = PaymentMethodEnterTransition(3)
                val paymentMethodExit = PaymentMethodExitTransition(5)
                val paymentMethodPopEnter = PaymentMethodPopEnterTransition(5)
                val paymentMethodPopExit = PaymentMethodPopExitTransition(4)
                val paymentMethodContent = composableLambdaInstance(1845461743, true, PaymentMethodManagementContent(controller))
                val paymentMethodBuilder = ComposeNavigatorDestinationBuilder(
                    builder.provider.getNavigator(ComposeNavigator::class.java),
                    ParkingDestinations.PaymentMethodManagement::class,
                    emptyMap(),
                    paymentMethodContent.asRouteContent<@Composable AnimatedContentScope.(NavBackStackEntry) -> Unit>()
                )
                paymentMethodBuilder.enterTransition = paymentMethodEnter
                paymentMethodBuilder.exitTransition = paymentMethodExit
                paymentMethodBuilder.popEnterTransition = paymentMethodPopEnter
                paymentMethodBuilder.popExitTransition = paymentMethodPopExit
                paymentMethodBuilder.sizeTransform = null
                // After this call, all seven parking destinations are on the builder and this
                // branch registers nothing more.
                builder.destination(paymentMethodBuilder)
            }
        }
    }
}
