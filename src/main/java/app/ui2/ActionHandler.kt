/*
 * Routes one-argument callbacks from several screens through a single function type. The
 * constructor fixes a target object and a numeric kind. Each invoke casts both the argument and
 * the target to the types that kind expects before acting on them. A mismatched kind, target and
 * argument therefore fails with a ClassCastException when invoked, not when constructed. Every
 * branch returns Unit except the marker filter, and any kind outside 0 to 7 falls to the
 * average-speed warning toggle.
 */
package app.ui2

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.GradientDrawable
import app.util.setVisibilityState
import app.dashboard2.DashboardFragment
import app.ui.ActionDialog
import app.location.cache.LocationCache
import app.ble.warnings.DeviceSettingsBatteryViewModel
import app.ble.warnings.DeviceSettingsViewModel
import app.notification.PreferenceKeys
import app.dispatch3.MapOverlayManager
import nl.talririx.R
import nl.talririx.controllers.activities.telvavex.TelvaVexAlertActivity
import nl.talririx.controllers.activities.launcher.LauncherActivity
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmcore.models.data.telvavex.EarlyWarning
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.activities.main.SignalViewModel
import nl.talririx.fmx.activities.main.showEditDestinationDialog
import nl.talririx.models.enums.SignalScreens
import settings.warnings.WarningsSettingsViewModel
import kotlin.math.max

/** Callback whose action is chosen by [kind]; [target] is the object it acts on. */
class ActionHandler(
    private val target: Any,
    private val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
                (value as ActionDialog)
                val host = target as Activity
                host.sendBroadcast(Intent(host.getString(R.string.intent_close_app)))
                host.startActivity(Intent(host, LauncherActivity::class.java))
            }
            1 -> {
                val visible = value as Boolean
                val frag = target as DashboardFragment
                frag.dashboardViewModel.visibilityDataSpeedContainer.value =
                    visible
            }
            2 -> {
                val warning = value as EarlyWarning?
                val act = target as TelvaVexAlertActivity
                // A warning that arrives after the activity is destroyed is dropped without
                // touching its state or views.
                if (act.isDestroyed) return Unit
                act.earlyWarning = warning
                // A null warning clears the stored warning set just above and closes the screen.
                if (warning == null) {
                    act.finish()
                } else {
                    val binding = act.binding
                    binding.close.setVisibilityState(warning.closable, false)
                    binding.title.text = warning.title
                    binding.icon.setImageResource(warning.iconResource)
                    // The end colour is listed twice, so the start colour blends into the end
                    // colour over the top half and the bottom half is the end colour alone.
                    binding.background.setBackgroundDrawable(GradientDrawable(
                        GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(warning.startColor, warning.endColor, warning.endColor)
                    ))
                    // The distance text is refreshed only when a cached location exists; otherwise
                    // the previous text stays.
                    LocationCache.lastLocation?.let { loc ->
                        with(act) { loc.updateDistanceText(warning.location) }
                    }
                    act.isNearby = warning.showNow
                }
            }
            // This is the only branch that returns a Boolean rather than Unit. It is true when the
            // marker id is in the list.
            3 -> {
                val kind = (value as MapOverlayManager.OverlayItem).id
                val whitelist = target as ArrayList<*>
                return whitelist.contains(kind)
            }
            4 -> {
                val enabled = value as Boolean
                val vm = target as DeviceSettingsBatteryViewModel
                // The preference is written before the flow emission, so it holds the new value
                // even if tryEmit does not deliver it.
                PreferenceKeys.fmTwoNotificationBattery.putBoolean(vm.application, enabled)
                vm.batteryNotificationFlow.tryEmit(enabled)
            }
            5 -> {
                val item = value as Destination
                val host = target as MainActivity
                host.showEditDestinationDialog(host.mainViewModel, item)
            }
            6 -> {
                val mapProgress = value as Float
                val signal = target as SignalViewModel
                // Progress maps to a value falling linearly from 0.8 and clamped at zero: progress
                // 0 gives 0.8, progress 0.5 gives 0.4, and progress 1 or more gives 0.
                signal.distanceData.value = max(0.8f - 0.8f * mapProgress, 0f)
            }
            7 -> {
                val show = value as Boolean
                val vm = target as DeviceSettingsViewModel
                vm.setCallOutVisible(show)
            }
            else -> {
                val checked = value as Boolean
                // The fallback branch always toggles the average-speed checks screen, whichever
                // kind reached it.
                val screens = SignalScreens.AVG_SPEED_CHECKS
                val vm = target as WarningsSettingsViewModel
                vm.toggleWarningEnabled(screens, checked)
            }
        }
        return Unit
    }
}
