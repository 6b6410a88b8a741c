/*
 * Dispatches a captured receiver and an integer selector to one of six handlers, casting the
 * incoming value to the type each branch needs. The handlers update history loading, road text,
 * environment settings, a keyboard action, map insets and the HUD ready state, and all of them
 * return Unit. Selectors outside 1 to 5 fall into the HUD branch.
 */
package androidx.room

import androidx.compose.foundation.text.KeyboardActionScope
import androidx.sqlite.db.SupportSQLiteDatabase
import settings.advanced.ExtraSettingsViewModel
import app.core.AppPrefs
import databinding.ActivityHudBinding
import databinding.FragmentMapBinding
import app.map2.MapFragment
import nl.talririx.features.hud.views.activities.HUDActivity
import nl.talririx.fmcore.models.data.roadinfo.RoadInfoBundle
import nl.talririx.views.UsersAheadView
import app.notification.PreferenceKeys
import activities.NorsavexHistoryViewModel
import app.util.setVisibilityState

/** Shared callback whose behaviour is chosen by [selector]; [target] is the captured receiver. */
class j(val target: Any?, val selector: Int) : (Any?) -> Any? {
   override operator fun invoke(o: Any?): Any? {
      when (this.selector) {
         1 -> {
            val flag = o as Boolean
            (this.target as NorsavexHistoryViewModel).setLoading(flag)
            return Unit
         }
         2 -> {
            val bundle = o as RoadInfoBundle
            val road = bundle.road
            val hmpFloat = bundle.hmpFloat
            val view = this.target as UsersAheadView
            // The text is updated before updateVisibility, so visibility is decided from the new
            // road info.
            view.updateRoadInfoText(road, hmpFloat)
            view.updateVisibility()
            return Unit
         }
         3 -> {
            val enabled = o as Boolean
            val viewModel = this.target as ExtraSettingsViewModel
            // Turning the flag on stores "ACCEPTANCE" as the environment, and turning it off
            // writes null; the separate acceptance flag is then set equal to enabled.
            AppPrefs.environment.setString(viewModel.application, if (enabled) "ACCEPTANCE" else null)
            PreferenceKeys.acceptanceEnvironment.setBoolean(viewModel.application, enabled)
            val uiState = viewModel._uiState
            // A copy of the current state carrying EnvironmentChanged is published before
            // updateUIState rebuilds the state.
            uiState.value = uiState.value.copy(ExtraSettingsViewModel.UiEvent.EnvironmentChanged)
            viewModel.updateUIState()
            return Unit
         }
         4 -> {
            o as KeyboardActionScope
            (this.target as () -> Any?).invoke()
            return Unit
         }
         5 -> {
            val inset = o as Int
            val mapFragment = this.target as MapFragment
            mapFragment.insetTop = inset
            mapFragment.applyInsets()
            val binding = mapFragment.binding as FragmentMapBinding?
            if (binding != null) {
               val overlay = binding.topOverlay
               if (overlay != null) {
                  // The top overlay is moved down by the inset, e.g. 24 gives translationY 24f; a
                  // null binding or overlay skips only this step, after insets were already
                  // applied.
                  overlay.translationY = inset.toFloat()
               }
            }
            return Unit
         }
         else -> {
            val ready = o as Boolean?
            val binding = (this.target as HUDActivity).binding as ActivityHudBinding
            // The ready and speed views are opposites: true shows readyView and hides speedView in
            // both panels, and null changes nothing.
            if (ready != null) {
               val panel = binding.hudPanel
               panel.readyView.setVisibilityState(ready, false)
               val landscapePanel = binding.hudPanelLandscape
               landscapePanel.readyView.setVisibilityState(ready, false)
               panel.speedView.setVisibilityState(!ready, false)
               landscapePanel.speedView.setVisibilityState(!ready, false)
            }
            return Unit
         }
      }
   }
}
