/*
 * Idle screen state for the device. It picks a battery or awake screen from the parent's charging
 * state and battery level. It turns a button press into a report request, using the report type
 * stored in preferences for that button. While active, it redraws whenever the max-speed bus
 * emits. The subscription made on activation is dropped on deactivation, and again through the
 * base onStop.
 */
package nl.talririx.features.bledevices.models.data.two.screen.states

import android.content.Context

import androidx.preference.PreferenceManager

import com.google.gson.Gson

import app.notification.PreferenceKeys

import nl.talririx.features.bledevices.models.data.TalririxDeviceButtonEvent
import nl.talririx.features.bledevices.models.data.TalririxDeviceChargingState
import nl.talririx.features.bledevices.models.data.two.screen.base.TalririxTwoScreenModel
import nl.talririx.features.bledevices.models.data.two.screen.base.TalririxTwoScreenModelParent
import nl.talririx.features.bledevices.models.data.two.screen.enums.TalririxTwoScreen
import nl.talririx.fmcore.models.enums.ReportType
import nl.talririx.fmcore.models.eventbuses.busMaxSpeed
import nl.talririx.models.enums.DeviceBatteryStatus

class IdleStateScreenModel(context: Context, screenModelParent: TalririxTwoScreenModelParent)
    : TalririxTwoScreenModel(context, screenModelParent) {
    override val name: String
        get() = "IdleState"

    override fun getScreen(): TalririxTwoScreen
        {
            // Charging states take priority over battery level, which only matters while
            // consuming. For example, CONSUMING with LOW gives BATTERY_LOW, while HALF and FULL
            // both show AWAKE.
            return when(screenModelParent.chargingState){
                TalririxDeviceChargingState.CONSUMING ->
                    when(screenModelParent.batteryStatus){
                        DeviceBatteryStatus.EMPTY -> TalririxTwoScreen.BATTERY_EMPTY
                        DeviceBatteryStatus.LOW -> TalririxTwoScreen.BATTERY_LOW
                        DeviceBatteryStatus.HALF -> TalririxTwoScreen.AWAKE
                        DeviceBatteryStatus.FULL -> TalririxTwoScreen.AWAKE
                    }
                TalririxDeviceChargingState.CHARGING -> TalririxTwoScreen.BATTERY_CHARGING
                TalririxDeviceChargingState.CHARGING_DONE -> TalririxTwoScreen.BATTERY_FULLY_CHARGED
            }
        }

    override fun buttonPressed(buttonEvent: TalririxDeviceButtonEvent) {
        // The stored preference is read as JSON, falling back to the key's default value
        val reportType = if(buttonEvent.isBlueButton){
            val preference = PreferenceKeys.fmTwoLeftButton
            Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(context)
                .getString(preference.key, Gson().toJson(preference.defaultValue)), ReportType::class.java) as ReportType
        } else {
            val preference = PreferenceKeys.fmTwoRightButton
            Gson().fromJson(PreferenceManager.getDefaultSharedPreferences(context)
                .getString(preference.key, Gson().toJson(preference.defaultValue)), ReportType::class.java) as ReportType
        }

        // The parsed report type is passed on unchanged; the parent carries out the reporting.
        screenModelParent.requestReportingOfType(reportType)
    }

    override fun didBecomeActive() {
        // The subscription is kept in the group so that didBecomeInactive or onStop can cancel it.
        // The emitted speed value itself is ignored; each emission only triggers a refresh.
        subscriptionManager.addSubscription(busMaxSpeed.subscribe {
            requestScreenRefresh()
        })
    }

    override fun didBecomeInactive() {
        subscriptionManager.unsubscribeAll()
    }

    companion object {
        /** The max-speed bus handler of didBecomeActive: any new maximum speed redraws the screen. */
        @JvmStatic
        fun onMaxSpeedChanged(model: IdleStateScreenModel, maxSpeed: Int): Any {
            model.requestScreenRefresh()
            return Unit
        }
    }

}
