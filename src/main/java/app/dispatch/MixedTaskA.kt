/*
 * Wraps one of eight actions as a no-argument function chosen by id. Each action casts target to
 * the type it needs, so a mismatched target throws ClassCastException. Branches that run only for
 * side effects return Unit.
 */
package app.dispatch

import android.bluetooth.BluetoothManager
import android.location.Location
import app.bottomsheet2.SettingsMapStyleViewModel
import app.core.AppPrefs
import app.devices.nav.DeviceSettingsItem
import app.map.incidents.TestMeisterViewModel
import location.LocationUtil
import nl.talririx.fmcore.models.data.reports.EarlyWarningReport
import nl.talririx.managers.bluetooth.BluetoothDevicesManager
import nl.talririx.parking.data.database.ParkingDatabase_Impl
import settings.advanced.ExtraSettingsViewModel
import java.util.UUID

class MixedTaskA(val target: Any, val id: Int) : Function0<Any?> {

    override fun invoke(): Any? = when (id) {

        0 -> (target as EarlyWarningReport).resolveIcon()

        1 -> {
            // The flag is cleared before updateUIState so that the refreshed state sees it.
            AppPrefs.extraLockedLogview.putBoolean2((target as ExtraSettingsViewModel).application, false)
            target.updateUIState()
            Unit
        }

        2 -> {
            (target as SettingsMapStyleViewModel).hideSheet()
            Unit
        }

        3 -> {
            (target as Function1<DeviceSettingsItem, *>).invoke(DeviceSettingsItem.BatteryItem)
            Unit
        }

        4 -> (target as ParkingDatabase_Impl).newZoneGeoHashDao()

        5 -> {
            // Stores a new random UUID with its hyphens removed, which leaves 32 hex characters.
            AppPrefs.fcdId.putString2((target as TestMeisterViewModel).application.applicationContext, UUID.randomUUID()
                .toString().replace("-", ""))
            Unit
        }

        // Reading the lazy value creates the manager on first use.
        6 -> (((target as BluetoothDevicesManager)).managerLazy.value as BluetoothManager).adapter

        else -> LocationUtil.fromLocation(target as Location)
    }
}
