/*
 * Reacts to a report bottom sheet's movement. While the sheet slides, it fades the activity's
 * inner coordinator background from clear to a partly opaque black. When the sheet settles, it
 * finishes the activity if the sheet is hidden, and pushes a half-expanded sheet on to hidden so
 * that it closes as well.
 */
package app.report.bottomsheet

import android.graphics.Color
import android.view.View
import android.widget.LinearLayout
import androidx.core.graphics.ColorUtils
import app.binding.CoordinatorBinding
import com.google.android.material.bottomsheet.BottomSheetBehavior
import nl.talririx.controllers.activities.report.ReportBottomSheetActivity

class ReportSheetCallback(
    private val activity: ReportBottomSheetActivity,
    private val behavior: BottomSheetBehavior<LinearLayout>,
) : BottomSheetBehavior.BottomSheetCallback() {
    override fun onSlide(bottomSheet: View, slideOffset: Float) {
        val colorFrom = Color.BLACK

        // Dim the background between 0 and 180 alpha while the sheet slides
        val newOpacity = (180 * ((slideOffset + 1) / 2)).toInt()

        // slideOffset runs from -1 when hidden to 1 when expanded, so an offset of 0 gives 180 *
        // (1 / 2) = 90 alpha, about half the full dimming.
        val coordinatorColor = ColorUtils.setAlphaComponent(colorFrom, newOpacity)

        // The cast expects the activity's binding to be a CoordinatorBinding; any other binding
        // throws ClassCastException on every slide.
        val binding = activity.binding as CoordinatorBinding

        binding.innerCoordinator.setBackgroundColor(coordinatorColor)
    }

    override fun onStateChanged(bottomSheet: View, newState: Int) {
        when (newState) {
            BottomSheetBehavior.STATE_HIDDEN -> {
                activity.finishImmediately()
            }
            BottomSheetBehavior.STATE_HALF_EXPANDED -> {
                // Once the sheet settles at hidden, this callback runs again with STATE_HIDDEN and
                // finishes the activity.
                behavior.state = BottomSheetBehavior.STATE_HIDDEN
            }
        }
    }
}
