/*
 * Bundles unrelated no-argument actions in one class. switchId picks the action, and target is
 * cast to the type that action needs, so a wrong pairing throws ClassCastException when invoked.
 * Most branches run for their effect and return Unit, but branch 3 returns a new TrafficJamDaoImpl
 * and branch 5 a configured SymbolLayer, so callers of those ids use the result.
 */
package app.talvera.ui

import alerts2.LoggerProvider
import androidx.compose.runtime.MutableState
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import nl.talririx.controllers.activities.base.BaseActivity
import app.binding.ActionGridBinding
import app.callbacks6.PresenterClickListener
import app.dispatch3.BaseMapController
import app.map.incidents.TestMeisterViewModel
import app.navigation4.MaximumSpeedWarning
import app.onboarding.ui.OnboardingFlowLambda
import app.parking3.ParkingLogUtils
import logsetup.initLogging
import app.talvera.settings.DeleteTripHistoryRoutine
import app.util.navigateToRoute
import com.google.firebase.crashlytics.FirebaseCrashlytics
import db.trafficjam.TrafficJamDaoImpl
import kotlinx.coroutines.launch
import logging.LogCategory
import logging2.AppLogger
import nl.talririx.controllers.fragments.report.ReportWithDirectionFragment
import nl.talririx.features.onboarding.composables.OnboardingActivity
import nl.talririx.features.talvera.main.settings.TalveRaPrivacySettingsFragment
import nl.talririx.fmcore.data.databases.reports.DbReportsDatabase_Impl
import nl.talririx.fmcore.data.model.reports.IncidentType
import nl.talririx.fmx.activities.pro.ProType
import nl.talririx.fmx.activities.pro.startPurchaseFlow
import nl.talririx.parking.domain.navigation.LicensePlateManagementDestinations
import org.maplibre.android.style.layers.PropertyFactory
import org.maplibre.android.style.layers.SymbolLayer

// Shared no-argument action; switchId selects which action runs on target.
class SwitchAction(private val target: Any, private val switchId: Int) : () -> Any {
    override fun invoke(): Any = when (this.switchId) {
        0 -> {
            val manualTripDialog = target as ManualTripDialog
            val binding = manualTripDialog.binding!! as ActionGridBinding
            val secondTile = binding.secondTile
            // Wires the second tile's root layout to PresenterClickListener with id 1, passing the
            // dialog and the tile.
            secondTile.rootLayout.setOnClickListener(
                PresenterClickListener(1, manualTripDialog, secondTile)
            )
            Unit
        }
        1 -> {
            val fragment = target as TalveRaPrivacySettingsFragment
            val context = fragment.context
            // Without an attached context nothing is deleted; the context must also be a
            // BaseActivity for the routine.
            if (context != null) {
                val viewModel = fragment.viewModel
                viewModel.viewModelScope.launch(
                    block = DeleteTripHistoryRoutine(viewModel, context as BaseActivity, null)
                )
            }
            Unit
        }
        // At runtime this cast only checks that target is a Function0; the Unit return type is not
        // checked.
        2 -> (target as () -> Unit).invoke()
        3 -> TrafficJamDaoImpl(target as DbReportsDatabase_Impl)
        4 -> {
            val type = ProType.ProTypePro
            val activity = target as OnboardingActivity
            // The purchase result goes to OnboardingFlowLambda, built with the same Pro type as
            // the flow.
            val callback = OnboardingFlowLambda(0, activity, type)
            activity.startPurchaseFlow(type, activity.proPurchaseLauncher) { callback(it) }
            Unit
        }
        5 -> (target as BaseMapController)
            .run {
                // Builds the layer without adding it to a map. The layer id is bottomLayerId and
                // its source id is layerPrefix plus "-symbol-bottom-source". "{image}" takes each
                // feature's image property as the icon name, overlap is allowed so colliding icons
                // are still drawn, and the bottom anchor puts the icon's lower edge on the point.
                SymbolLayer(
                    bottomLayerId,
                    "$layerPrefix-symbol-bottom-source",
                ).withProperties(
                    PropertyFactory.iconImage("{image}"),
                    PropertyFactory.iconAllowOverlap(true),
                    PropertyFactory.iconAnchor("bottom"),
                    PropertyFactory.iconSize(iconScale),
                )
            }
        6 -> {
            (target as ReportWithDirectionFragment).submitReport()
            Unit
        }
        7 -> {
            (target as TestMeisterViewModel).sendIncidentTest(
                type = IncidentType.HEAVY_WIND
            )
            Unit
        }
        8 -> (target as (MaximumSpeedWarning) -> Unit)(MaximumSpeedWarning.INSTANCE)
        9 -> {
            // initLogging runs before the logger lookup. If the lookup returns null the local log
            // line is skipped, but Crashlytics still gets the message.
            initLogging()
            val logger = LoggerProvider.getLogger(LogCategory.PARKING)
            val message =
                "${ParkingLogUtils.PARKING_TAG} User is outside parking zone, showing confirmation dialog"
            logger?.info(message)
            // An IllegalStateException from Crashlytics is logged instead of thrown, so the state
            // below is still set to true.
            try {
                FirebaseCrashlytics.getInstance().log(message)
            } catch (e: IllegalStateException) {
                AppLogger.error("Exception logging to firebase crashlytics", e)
            }
            (target as MutableState<Boolean>).value = true
            Unit
        }
        else -> {
            (target as NavHostController).navigateToRoute(
                LicensePlateManagementDestinations.Add
            )
            Unit
        }
    }
}
