/*
 * Runs one of nine fixed actions, chosen by the index given at construction, against the stored
 * target after casting it to the type that action needs. Indices 0 to 7 each have their own
 * branch, and any other index falls through to the last one. Most branches only cause side effects
 * and return Unit, but 3, 4 and the default return a value, so a caller must know which index it
 * built. The cast happens only at invocation, so a target that does not match the index fails
 * then, not when the thunk is created.
 */
package app.callbacks5

import android.graphics.Color
import android.view.View
import androidx.compose.runtime.MutableState
import animation.AnimationUtils
import app.dispatch3.GeoHashTestOverlay
import app.map.incidents.TestMeisterViewModel
import app.navigation4.WrongWayDriverSetting
import app.calvino.PoliceHotspotWorker
import app.report.sheet.ReportBottomSheetViewModel
import mapoverlay.OverlayManager
import nl.talririx.controllers.dialogs.draggable.DraggableDialogViewContainer
import nl.talririx.earlywarning.model.EarlyWarningTypeEnum
import nl.talririx.fmcore.data.model.reports.SpeedCam
import nl.talririx.fmcore.managers.test.TestManager
import report.data.ReportDataManager

/**
 * Deferred action selected by [index], run against [target] when invoked.
 */
class DeferredActionThunk(private val target: Any?, private val index: Int) : () -> Any? {

    override operator fun invoke(): Any? {
        when (index) {
            7 -> {
                // The target is called as a one-argument function with the wrong-way driver
                // setting, and its return value is dropped.
                val onWrongWaySelected = target as (Any?) -> Any?
                onWrongWaySelected.invoke(WrongWayDriverSetting.INSTANCE)
                return Unit
            }
            6 -> {
                val wrong = target as View
                // The vertical offset is reset before the hide animation starts, so the animation
                // runs from the view's laid-out position.
                wrong.translationY = 0f
                AnimationUtils.animateGone(wrong, "animateGone")
                wrong.visibility = View.GONE
                return Unit
            }
            5 -> {
                val vnh = target as TestMeisterViewModel
                // Fires a test early-warning report of type UNKNOWN, using red for both color
                // arguments and the application context of the view model.
                TestManager.testEarlyWarningReport(
                    vnh.application.applicationContext,
                    EarlyWarningTypeEnum.UNKNOWN,
                    Color.RED,
                    Color.RED,
                    "['Wegwerker','Een wegwerker']"
                )
                return Unit
            }
            4 -> {
                return GeoHashTestOverlay((target as OverlayManager).appContext)
            }
            3 -> {
                // Returns the color stored on the speed camera, not Unit.
                return (target as SpeedCam).reportColor
            }
            2 -> {
                val sheetViewModel = target as ReportBottomSheetViewModel
                // The flag is set to true before dismiss runs, so anything watching the state flow
                // sees it during the dismissal.
                sheetViewModel.stateFlow.value = true
                sheetViewModel.dismiss()
                return Unit
            }
            1 -> {
                val sheet = target as DraggableDialogViewContainer
                // The flag is set before the dismiss callback so that it is already in effect
                // while the sheet is dismissed.
                sheet.hideOnDetach = true

                // Trigger onDismiss callback
                sheet.onDismiss()
                return Unit
            }
            // Clears the held Compose state by setting its value to null.
            0 -> {
                (target as MutableState<Any?>).value = null
                return Unit
            }
            else -> {
                // Any index outside 0 to 7 lands here and returns the report data manager for the
                // worker's context.
                return ReportDataManager.getInstance((target as PoliceHotspotWorker).context)
            }
        }
    }
}
