/*
 * Runs one of several no-argument actions chosen by kind, casting the two captured values, owner
 * and argument, to the types each branch expects. Every branch returns Unit, so the value matters
 * only as a completion signal. Kinds 0, 1 and 2 are handled explicitly; any other value treats
 * owner as a PrivacyViewModel and argument as the Activity passed to openRightToBeForgotten.
 */
package app.callbacks5

import android.app.Activity
import androidx.navigation.NavHostController
import app.util.navigateToRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmcore.data.model.reports.SpeedCamType
import nl.talririx.fmcore.data.model.reports.GalbeZo
import nl.talririx.fmx.activities.main.SignalViewModel
import parking.topnotification.ParkingNotificationEffect
import parking.topnotification.ParkingStopViewModel
import settings.advanced.PrivacyViewModel
import app.report.sheet.ReportBottomSheetViewModel
import app.features.shared.PaymentMethod4411ViewModel
import app.callbacks5.NorsavexDestination.ErrorDestination
import app.callbacks5.NorsavexDestination.SummaryDestination

/**
 * No-argument callback that runs one of several actions, selected by [kind].
 *
 * @param kind     which action to run
 * @param owner    first captured value
 * @param argument second captured value
 */
class DispatchFunction0Alt(
    val kind: Int,
    val owner: Any?,
    val argument: Any?,
) : kotlin.jvm.functions.Function0<Any?> {

    override fun invoke(): Any? {
        return when (kind) {
            0 -> {
                // The flag is read from uiState.value when invoked, so the route reflects the
                // state at call time: true goes to SummaryDestination, false to ErrorDestination.
                val hasPaymentMethod = (owner as PaymentMethod4411ViewModel)
                    .uiState.value.hasPaymentMethod
                val navController = argument as NavHostController
                if (hasPaymentMethod) {
                    navController.navigateToRoute(SummaryDestination)
                } else {
                    navController.navigateToRoute(ErrorDestination)
                }
                Unit
            }

            1 -> {
                @Suppress("UNCHECKED_CAST")
                val block = ParkingNotificationEffect(argument as ParkingStopViewModel, null) as suspend CoroutineScope.() -> Unit
                (owner as CoroutineScope).launch(block = block)
                Unit
            }

            2 -> {
                val rateModel = owner as SignalViewModel.RateModel
                val report = rateModel.reportToRate
                val flow = argument as ReportBottomSheetViewModel
                // Only SpeedCam and GalbeZo reports enter the correction flow; any other report is
                // passed straight to rateReport with false.
                if (report is SpeedCam || report is GalbeZo) {
                    // This local kind shadows the class's kind field inside the block. GalbeZo
                    // maps to SPEED_TRAP; a SpeedCam whose speedCamType is TRAFFIC_CAMERA maps to
                    // TRAFFIC_CAM, and any other SpeedCam maps to SPEED_CAM.
                    val kind = when (report) {
                        is GalbeZo -> ReportBottomSheetViewModel.ReportCorrectionType.SPEED_TRAP
                        is SpeedCam -> if (report.speedCamType == SpeedCamType.TRAFFIC_CAMERA) {
                            ReportBottomSheetViewModel.ReportCorrectionType.TRAFFIC_CAM
                        } else {
                            ReportBottomSheetViewModel.ReportCorrectionType.SPEED_CAM
                        }

                        else -> ReportBottomSheetViewModel.ReportCorrectionType.SPEED_CAM
                    }

                    // The rating screen is shown first, and the report's kind is chosen as its
                    // correction type after it.
                    flow.setScreen(ReportBottomSheetViewModel.ReportScreen.RATE)

                    // select is called with the chosen type through also, and event then holds
                    // that same type.
                    val event = kind.also {
                        flow.select(it)
                    }

                    Unit
                } else {
                    flow.rateReport(report, false)
                    Unit
                }
            }

            else -> {
                (owner as PrivacyViewModel).openRightToBeForgotten(argument as Activity)
                Unit
            }
        }
    }
}
