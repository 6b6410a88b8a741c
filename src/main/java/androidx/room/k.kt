/*
 * Binds a captured receiver and an integer selector to one of seven handlers, each casting the
 * incoming value to its expected type and returning Unit. The handlers record route locations,
 * toggle a search action button, set the settings banner, refresh parking state, apply a side
 * inset and store a Compose size. The default branch shows or hides the HUD report banner and dims
 * the controls, and selectors outside 1 to 6 reach it.
 */
package androidx.room

import android.location.Location
import android.view.View
import androidx.compose.runtime.MutableState
import androidx.compose.ui.unit.IntSize
import androidx.sqlite.SQLiteStatement
import animation.HudAnimations
import databinding.ActivityHudBinding
import app.binding.SearchLayoutBinding
import settings.general.SettingsHomeViewModel
import app.map2.MapFragment
import app.navigation.NavigationManager2
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.fmcore.data.model.reports.BaseReport
import reports.reportText
import reports.reportTextWithDistance
import smiley.SmileyViewModel
import app.util.setVisibilityState

/** Shared callback whose behaviour is chosen by [selector]; [target] is the captured receiver. */
class k(val target: Any?, val selector: Int) : (Any?) -> Any? {
   override operator fun invoke(o: Any?): Any? {
      when (this.selector) {
         1 -> {
            val location = o as Location
            val manager = this.target as NavigationManager2
            // Locations are kept only while a route is active; with no route, each fix is dropped.
            if (manager.activeRoute != null) {
               manager.recordedLocations.add(location)
            }
            return Unit
         }
         2 -> {
            val disabled = o as Boolean
            (this.target as SearchLayoutBinding).contentBinding.actionButton.isEnabled = !disabled
            return Unit
         }
         3 -> {
            val visible = o as Boolean
            (this.target as SettingsHomeViewModel).setBannerVisible(visible)
            return Unit
         }
         4 -> {
            // The Boolean is only cast; any emission re-runs updateParkingState.
            o as Boolean
            val viewModel = this.target as SmileyViewModel
            viewModel.updateParkingState()
            return Unit
         }
         5 -> {
            val inset = o as Int
            val mapFragment = this.target as MapFragment
            mapFragment.insetSide = inset
            mapFragment.applyInsets()
            return Unit
         }
         // Writing the IntSize into the MutableState makes Compose readers of it recompose with
         // the new size.
         6 -> {
            (this.target as MutableState<IntSize>).value = o as IntSize
            return Unit
         }
         else -> {
            val report = o as BaseReport?
            val activity = this.target as HUDActivity
            val reportBanner = (activity.binding as ActivityHudBinding).reportBanner
            val root = reportBanner.root
            // The banner is hidden only if it is visible and shown only if it is not, so repeated
            // equal emissions do not replay an animation; simpleTransitions swaps the slide
            // animations for plain visibility changes.
            if (report == null) {
               if (root.visibility == View.VISIBLE) {
                  if (activity.simpleTransitions) {
                     root.visibility = View.GONE
                  } else {
                     HudAnimations.hideWithSlide(root)
                  }
               }
            } else if (root.visibility != View.VISIBLE) {
               reportBanner.icon.setImageResource(report.icon)
               // The text includes the distance only when the view model's showDistance is set,
               // and the details view starts hidden each time the banner opens.
               activity.setReportText(
                  if (activity.viewModel.showDistance) reportTextWithDistance(activity, activity.viewModel.distance, report)
                  else reportText(report, activity, true)
               )
               reportBanner.detailsView.setVisibilityState(false, false)
               if (activity.simpleTransitions) {
                  root.visibility = View.VISIBLE
               } else {
                  HudAnimations.showWithSlide(root, null)
               }
            }
            activity.binding as ActivityHudBinding
            // This runs on every call: with no report the controls are enabled at alpha 1.0, and
            // with a report they are disabled and dimmed to 0.5.
            activity.setControlsEnabled(report == null)
            (activity.binding as ActivityHudBinding).controlsBar.root.alpha = if (report != null) 0.5f else 1.0f
            return Unit
         }
      }
   }
}
