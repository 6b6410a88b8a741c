/*
 * Bundles one-argument handlers for settings, navigation and data-usage code into one Function1.
 * The kind picks the branch on each call, and each branch casts target and o to the types it
 * needs. The when branches are not in numeric order, but each constant appears once, so the order
 * does not change the result.
 */
package app.ui.settings

import androidx.compose.material.ModalBottomSheetValue
import androidx.navigation.NavHostController
import androidx.navigation.NavOptionsBuilder
import app.ble.warnings.DeviceSettingsBatteryViewModel
import app.bottomsheet2.DeviceSettingsReportViewModel
import app.dashboard2.DashboardFragment
import app.datausage.DataUsageService
import app.dispatch3.MapOverlayManager
import app.notification.PreferenceKeys
import app.reports.ui.IndexedAction
import logging2.AppLogger
import nl.talririx.fmx.activities.main.SignalViewModel
import nl.talririx.models.data.datausage.Host
import settings.general.SettingsHomeViewModel

/**
 * Handlers taking one value, selected by [kind], each working on the captured [target].
 */
class ValueHandler(val target: Any, val kind: Int) : Function1<Any?, Any?> {
  @Suppress("UNCHECKED_CAST")
  override operator fun invoke(o: Any?): Any? = when (kind) {
    2 -> {
      // Only the Hidden value closes the report sheet, but every value, hidden or not, returns
      // true.
      if ((o as ModalBottomSheetValue) == ModalBottomSheetValue.Hidden) {
        (target as DeviceSettingsReportViewModel).close()
      }
      true
    }
    // Pops back to the graph's start destination, and IndexedAction(2) sets the pop options.
    3 -> (o as NavOptionsBuilder).popUpTo((target as NavHostController).graph.startDestinationId) { IndexedAction(2).invoke(this) }
    4 -> (target as ArrayList<Int?>).contains((o as MapOverlayManager.OverlayItem).id)
    5 -> {
      val on = o as Boolean
      val viewModel = target as DeviceSettingsBatteryViewModel
      // The preference is written before the flow is updated, so collectors of the flow see a
      // value that is already stored.
      PreferenceKeys.fmTwoAutoStartWhileCharging.set(viewModel.application, on)
      viewModel.autoStartFlow.value = on
      Unit
    }
    6 -> (target as SettingsHomeViewModel).setBannerVisible(o as Boolean)
    // The distance is scaled to 80 percent, so 100f becomes 80f.
    7 -> {
      (target as SignalViewModel).mutableDistance.value = (o as Float) * 0.8f
      Unit
    }
    0 -> {
      // The float is only cast and not otherwise used, so every call resets the scale animation to
      // 1.
      o as Float
      AppLogger.logWithLabel("scale", "reset scale")
      (target as ScaleController).scaleAnim.value = 1.0f
      Unit
    }
    1 -> {
      // The boolean is only cast, so every call refreshes the dashboard whatever its value.
      o as Boolean
      (target as DashboardFragment).dashboardViewModel.refresh()
      Unit
    }
    else -> {
      val hostname = o as String
      val hosts = (target as DataUsageService).hosts
      // Matching is a case-sensitive substring test, so the count goes to the first stored host
      // whose name appears anywhere in the string.
      val existing = hosts.firstOrNull { hostname.contains(it.hostname, false) }
      if (existing != null) {
        existing.amountOfRequests = existing.amountOfRequests + 1
      } else {
        // "scheme://host/..." splits into [scheme:, "", host, ...]
        val parts = hostname.split("/")
        // A string with fewer than two slashes, such as a bare host name, splits into fewer than 3
        // parts and is not recorded.
        if (parts.size >= 3) {
          hosts.add(Host(parts[2]))
        }
      }
      Unit
    }
  }

}
