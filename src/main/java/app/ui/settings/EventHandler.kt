/*
 * Adapts one-argument callbacks, such as layout, switch, location and error events, into a single
 * Function1 class. The kind picks the branch on each invoke, target is the object the branch acts
 * on, and o is the event value. Branches that only cause effects return Unit, while kinds 4, 5 and
 * the last branch return whatever the called method returns.
 */
package app.ui.settings

import android.location.Location
import androidx.compose.runtime.MutableState
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize
import androidx.lifecycle.viewModelScope
import binding.EarlyWarningsAlertBinding
import app.dashboard2.DashboardFragment
import kotlinx.coroutines.launch
import nl.talririx.controllers.activities.telvavex.TelvaVexAlertActivity
import nl.talririx.features.bledevices.models.data.TalririxOne
import nl.talririx.fmx.models.data.report.Report
import nl.talririx.models.enums.SignalScreens
import settings.alerts.FlagViewModel
import settings.alerts.NavigationNotificationUpdater
import settings.general.SettingsHomeViewModel
import settings.warnings.WarningsSettingsViewModel

/**
 * Event handlers taking one value, selected by [kind], each working on the captured [target].
 */
class EventHandler(val target: Any?, val kind: Int) : Function1<Any?, Any?> {
  /**
   * Any kind other than 0 to 6 enables or disables the AVG_SPEED_CHECKS pin with the boolean it
   * receives.
   */
  @Suppress("UNCHECKED_CAST")
  override operator fun invoke(o: Any?): Any? {
    return when (kind) {
      // A null target skips the callback; otherwise the callback receives the laid-out size from
      // the coordinates.
      0 -> { val c = o as LayoutCoordinates; (target as ((IntSize) -> Unit)?)?.invoke(c.size); Unit }
      1 -> {
        val viewModel = target as FlagViewModel
        // The update runs in a coroutine tied to the ViewModel, so invoke returns before the
        // update finishes, and the update is cancelled when the ViewModel is cleared.
        viewModel.viewModelScope.launch { NavigationNotificationUpdater(viewModel, o as Boolean).update() }
        Unit
      }
      2 -> { (target as DashboardFragment).navigationViewModel.setSelectedReport(o as Report); Unit }
      3 -> {
        val location = o as Location
        val activity = target as TelvaVexAlertActivity
        // Location updates that arrive after the activity is destroyed, and updates while there is
        // no current warning, are dropped without touching the views.
        if (!activity.isDestroyed) {
          val warning = activity.earlyWarning
          if (warning != null) {
            // updateDistanceText is an extension declared inside the activity, so it needs the
            // activity as its receiver.
            with(activity) { location.updateDistanceText(warning.location) }
            (activity.binding as EarlyWarningsAlertBinding).dotView.updateTarget(location, warning)
          }
        }
        Unit
      }
      4 -> TalririxOne.onWatchdogListenError(target as TalririxOne, o as Throwable)
      5 -> (target as SettingsHomeViewModel).setBannerVisible(o as Boolean)
      6 -> { (target as MutableState<IntSize?>).value = o as IntSize; Unit }
      else -> (target as WarningsSettingsViewModel).setPinEnabled(SignalScreens.AVG_SPEED_CHECKS, o as Boolean)
    }
  }
}
