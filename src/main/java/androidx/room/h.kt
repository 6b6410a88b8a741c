/*
 * Routes one-argument callbacks to many unrelated UI and view-model targets. Each instance keeps a
 * captured receiver and an integer selector, and invoke casts both the receiver and the incoming
 * value to the types that selector's branch expects, so a mismatched pair fails with
 * ClassCastException at the cast. Every branch returns Unit except selector 6, which returns
 * whatever IdleStateScreenModel.onMaxSpeedChanged returns. Any selector outside 1 to 10, including
 * 0 or negatives, falls into the report-dialog branch.
 */
package androidx.room

import android.view.View
import androidx.compose.foundation.text.KeyboardActionScope
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.lifecycle.MediatorLiveData
import androidx.sqlite.db.SupportSQLiteDatabase
import settings.advanced.ExtraSettingsViewModel
import app.core.AppPrefs
import databinding.FragmentTripOverviewBinding
import dialogs.ReportDetailsDialog
import settings.general.SettingsHomeViewModel
import app.map2.MapFragment
import nl.talririx.features.bledevices.models.data.two.screen.states.IdleStateScreenModel
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmcore.data.model.vehicle.CarVehicleProfile
import nl.talririx.fmcore.views.nightmode.NightmodeView
import nl.talririx.models.enums.TalveRaOverViewEmptyState
import nl.talririx.parking.domain.bus.Parking4411Update
import nl.talririx.views.UsersAheadView
import nl.talririx.views.nightmode.NightmodeRoundedView
import theme.ThemeUtils
import quaradex.QuaraDexFragment
import app.util.setVisibilityState

/** Shared callback whose behaviour is chosen by [selector]; [target] is the captured receiver. */
class h(val target: Any?, val selector: Int) : (Any?) -> Any? {
   /**
    * The selector never changes, so one instance always runs the same branch, and o carries the
    * emitted update, flag, inset or report.
    */
   override operator fun invoke(o: Any?): Any? {
      when (this.selector) {
         1 -> {
            val update = o as Parking4411Update
            val view = this.target as UsersAheadView
            // The update is stored before updateVisibility runs, so the visibility check reads the
            // new parking data.
            view.parkingUpdate = update
            view.updateVisibility()
            return Unit
         }
         2 -> {
            val enabled = o as Boolean
            (this.target as NightmodeRoundedView).setNightmode(enabled)
            return Unit
         }
         3 -> {
            val enabled = o as Boolean
            val viewModel = this.target as ExtraSettingsViewModel
            // The preference is written before updateUIState so the rebuilt state sees the new
            // value.
            AppPrefs.logViewEnabled.setBoolean(viewModel.application, enabled)
            viewModel.updateUIState()
            return Unit
         }
         4 -> {
            val hasTrips = o as Boolean
            val fragment = this.target as QuaraDexFragment
            // When hasTrips is false, the NO_TRIPS empty state is shown and the list is hidden;
            // when it is true, the reverse happens.
            fragment.updateEmptyState(!hasTrips, TalveRaOverViewEmptyState.NO_TRIPS)
            val binding = fragment.binding as FragmentTripOverviewBinding?
            if (binding != null) {
               // A null binding leaves the list and loader untouched, while the empty state above
               // is still updated.
               binding.tripsList.setVisibilityState(hasTrips, false)
            }
            val binding1 = fragment.binding as FragmentTripOverviewBinding?
            if (binding1 != null) {
               // The loading indicator is hidden whatever hasTrips is.
               binding1.loadingIndicator.visibility = View.GONE
            }
            return Unit
         }
         5 -> {
            val enabled = o as Boolean
            (this.target as NightmodeView).updateBackground(enabled)
            return Unit
         }
         // This branch returns the callee's result rather than Unit.
         6 -> return IdleStateScreenModel.onMaxSpeedChanged(this.target as IdleStateScreenModel, o as Int)
         7 -> {
            // A null profile is ignored, so the MediatorLiveData keeps its last non-null value
            // instead of being cleared.
            val profile = o as CarVehicleProfile?
            if (profile != null) {
               (this.target as MediatorLiveData<CarVehicleProfile>).value = profile
            }
            return Unit
         }
         8 -> {
            val visible = o as Boolean
            (this.target as SettingsHomeViewModel).setBannerVisible(visible)
            return Unit
         }
         9 -> {
            // The keyboard scope is only cast and never used; any keyboard action moves focus to
            // the next element.
            o as KeyboardActionScope
            (this.target as FocusManager).moveFocus(FocusDirection.Next)
            return Unit
         }
         10 -> {
            val inset = o as Int
            val mapFragment = this.target as MapFragment
            // insetBottom is stored before updateLayout so the layout pass reads it, and the same
            // inset then shifts controls, overlays and buttons, e.g. an inset of 48 is passed as
            // 48 to all three offset calls.
            mapFragment.insetBottom = inset
            mapFragment.updateLayout()
            mapFragment.offsetControls(inset)
            mapFragment.offsetOverlays(inset)
            mapFragment.offsetButtons(inset)
            return Unit
         }
         else -> {
            // A null report shows nothing; otherwise a ReportDetailsDialog with the bottom-sheet
            // theme from ThemeUtils is built for the activity.
            val report = o as BaseReport?
            if (report != null) {
               val activity = this.target as HUDActivity
               val dialog = ReportDetailsDialog(activity, ThemeUtils.bottomSheetTheme(activity), report)
               // 3 is the expanded bottom sheet state
               dialog.behavior.state = 3
               // With skipCollapsed set, hiding the sheet goes from expanded straight to hidden
               // instead of stopping at the collapsed height.
               dialog.behavior.skipCollapsed = true
               dialog.show()
            }
            return Unit
         }
      }
   }
}
