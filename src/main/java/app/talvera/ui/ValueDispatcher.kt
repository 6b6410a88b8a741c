/*
 * Routes one-argument callbacks from many screens through one class. switchId picks the branch,
 * which casts input and target to the types it expects, so a mismatched pairing throws
 * ClassCastException. Branch 5 returns what processInfoPacket yields for the byte array; every
 * other branch returns Unit.
 */
package app.talvera.ui

import android.location.Location
import androidx.lifecycle.viewModelScope
import app.binding.MainScreenBinding
import app.binding.TextCardBinding
import app.ble.warnings.DeviceSettingsViewModel
import app.ui.alert.WdwAlertClickListener
import app.route2.TalririxRoute
import app.talvera.settings.TalveRaSettingsFragment
import app.talvera.settings.updateDevice
import app.ui.autohide.WrongWayClickListener
import features.onboarding.AccountViewModel
import kotlinx.coroutines.launch
import nl.talririx.controllers.activities.wdw.WdwAlertActivity
import nl.talririx.features.bledevices.models.data.two.TalririxTwo
import nl.talririx.features.talvera.model.TripHistoryDeviceType
import nl.talririx.fmx.activities.main.MainActivity
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.views.nightmode.NightmodeCoordinatorLayout
import nl.talririx.views.parking.Parking4411MapButton
import org.joda.time.DateTime
import settings.general.SettingsHomeViewModel
import nl.talririx.R

// Shared one-argument callback; switchId selects which action runs on target.
class ValueDispatcher(
    private val target: Any,
    private val switchId: Int,
) : (Any?) -> Any? {

    override fun invoke(input: Any?): Any? {
        when (this.switchId) {
            0 -> {
                input as DateTime
                (target as ManualTripDialog).updateEndTime(input)
            }
            1 -> {
                input as Boolean
                (target as NightmodeCoordinatorLayout).applyBackground(input)
            }
            2 -> {
                input as TripHistoryDeviceType
                (target as TalveRaSettingsFragment)
                    .settingsViewModel.run {
                        viewModelScope
                            .launch { updateDevice(this@run, input) }
                    }
            }
            3 -> {
                input as Location
                target as Parking4411MapButton
            }
            4 -> {
                input as String
                (target as AccountViewModel).updatePassword(input)
            }
            5 -> {
                return (target as TalririxTwo)
                    .processInfoPacket(input as ByteArray)
            }
            6 -> {
                val value = input as Boolean
                (target as SettingsHomeViewModel).setBannerVisible(value)
            }
            7 -> {
                // A null route, a missing routesState or a route absent from routes ends the
                // branch without moving the pager. Example: a route found at index 2 while the
                // pager shows item 0 moves it to 2; if the pager already shows 2, nothing is set.
                input as TalririxRoute?
                if (input == null) return Unit
                val activity = target as MainActivity
                val routesState = activity.mainViewModel.routesState.value
                    ?: return Unit
                // takeUnless turns the -1 that indexOf returns for a missing route into null.
                val index = routesState.routes
                    ?.indexOf(input)
                    ?.takeUnless { it < 0 }
                    ?: return Unit
                val newIndex = index
                val viewPager = (activity.binding as
                        MainScreenBinding).run { footerSection.routePager }
                if (viewPager.currentItem != newIndex) {
                    viewPager.currentItem = newIndex
                }
            }
            8 -> {
                // postValue lets this run off the main thread; observers get the value later on
                // the main thread.
                input as Boolean
                (target as MainViewModel).switchState.postValue(input)
            }
            9 -> {
                input as Boolean
                (target as DeviceSettingsViewModel)
                    .setCallOutVisible(input)
            }
            else -> {
                input as Boolean
                (target as WdwAlertActivity).run {
                    isAlertVisible = input
                    if (isDismissPending != input) {
                        (binding as TextCardBinding).labelText
                            .apply {
                                if (isAlertVisible) {
                                    text = getString(
                                        R.string
                                            .call_alarmnumber
                                    )
                                    setOnClickListener(
                                        WrongWayClickListener(this@run, 1)
                                    )
                                } else {
                                    text = getString(
                                        R.string
                                            .wdw_stop_express_lane
                                    )
                                    setOnClickListener(
                                        WdwAlertClickListener()
                                    )
                                }
                            }
                    }
                    // Recorded after the label update so the next call compares against the state
                    // now shown.
                    isDismissPending = isAlertVisible
                }
            }
        }
        return Unit
    }
}
