/*
 * Function object whose arity selects how an event is handled. Arity 0 replaces the controller's
 * alerted reports and recomputes the card. Arity 1 stores and logs the auto-close Bluetooth
 * toggle. Any other arity sets the Belgium region flag on the incidents test view model.
 */
package alranex

import app.autostart.AutoStartViewModel
import app.coroutines.CoroutineLauncher
import app.location.cache.LocationCache
import app.map.incidents.TestMeisterViewModel as IncidentsTestViewModel
import app.notification.AppPrefs
import kotlinx.coroutines.Dispatchers
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.models.eventbuses.AlertedReport
import text.Analytics

class ReportsFunctionRef(val arity: Int, val functionDelegate: Any) : (Any?) -> Unit {
            override fun invoke(event: Any?) {
                when (arity) {
                    0 -> {
                        val reportsBus = event as Collection<AlertedReport>
                        val controller = (functionDelegate as SignalGpsReportController)
                        // The clear and the add share one lock, the same lock LocationReportUpdate
                        // snapshots under, so that snapshot never sees an empty or half-filled
                        // list.
                        synchronized(controller.activeAlertedReports) {
                            controller.activeAlertedReports.clear()
                            controller.activeAlertedReports.addAll(reportsBus)
                        }
                        // Without a cached location no update starts here, and the stored reports
                        // wait for the next LocationReportUpdate run.
                        if (LocationCache.cachedLocation != null) {
                            CoroutineLauncher.launch(Dispatchers.Default) { LocationReportUpdate(controller)() }
                        }
                    }
                    1 -> {
                        val newValue = event as Boolean
                        (functionDelegate as AutoStartViewModel).run {
                            AppPrefs.setBooleanPref(application, AppPrefs.autoCloseBluetooth, newValue)
                            Analytics.logEvent(application, "settings_auto_start_action_toggle_stop", StringParam("value", newValue.toString()))
                            // The value is read back from preferences rather than taken from
                            // newValue, so the state mirrors what was actually stored.
                            autoCloseState.value = AppPrefs.getBooleanPref(application, AppPrefs.autoCloseBluetooth)
                        }
                    }
                    else -> {
                        val value = event as Boolean
                        (functionDelegate as IncidentsTestViewModel).belgiumRegionEnabled.value = value
                    }
                }
            }
        }
