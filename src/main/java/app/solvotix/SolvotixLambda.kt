/*
 * Bundles seven unrelated no-argument callbacks into one function class. The id selects the
 * branch, and the single receiver is cast to the type that branch needs; a mismatched receiver
 * throws ClassCastException. Branches 0, 1, 2 and 5 return a value, while 3, 4 and the default
 * branch return Unit.
 */
package app.solvotix

import android.graphics.Color
import app.avgspeed.AvgSpeedCheckDataService
import app.dispatch3.CysaVikOverlay
import app.map.incidents.TestMeisterViewModel
import app.map2.AnimateCameraToTargetsHandler
import app.navigation4.ServiceVehicleSetting
import mapoverlay.OverlayManager
import nl.talririx.controllers.activities.solvotix.SolvotixActivity
import nl.talririx.earlywarning.model.EarlyWarningTypeEnum
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmcore.managers.test.TestManager
import report.data.ReportDataManager

class SolvotixLambda(
    private val receiver: Any,
    private val id: Int
) : ()->Any?{
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? {
        return when (id) {
            // Null when the fragment is detached or its activity is not an SolvotixActivity.
            0 -> return ((receiver as SolvotixBaseFragment).activity as? SolvotixActivity)
            1 -> return (receiver as SpeedCam).pinIcon
            // Creates a new overlay on each call, built from the manager's application context.
            2 -> return CysaVikOverlay((receiver as OverlayManager).appContext)
            3 -> {
                val viewModel = receiver as TestMeisterViewModel
                val applicationContext = viewModel.application.applicationContext
                // Raises a fire-department test early-warning report, passing red for both colour
                // arguments.
                TestManager.testEarlyWarningReport(
                    applicationContext,
                    EarlyWarningTypeEnum.FIRE_DEPARTMENT,
                    Color.RED,
                    Color.RED
                )
                Unit
            }

            4 -> {
                (receiver as (ServiceVehicleSetting) -> Unit)(ServiceVehicleSetting.INSTANCE)
                Unit
            }
            // Returns the service instance obtained for the report manager's context.
            5 -> return AvgSpeedCheckDataService.getInstance((receiver as ReportDataManager).context)

            else -> {
                (receiver as AnimateCameraToTargetsHandler).invoke(emptyList(), 15.0)
                Unit
            }
        }
    }
}
