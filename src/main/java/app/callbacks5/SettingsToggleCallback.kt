/*
 * Holds one captured target and, chosen by kind, calls a setter, query or check that takes the
 * single argument. Kinds 0, 2, 4 and 5 forward a boolean to a view model, view or manager. Kind 1
 * runs a license plate query on the connection. Kind 3 tests whether a list contains an overlay
 * entry's id. Other kinds toggle custom spoken warnings.
 */
package app.callbacks5

import activities.NorsavexHistoryViewModel
import settings.sound.SpeechAndSoundPacksViewModel
import app.notification.PreferenceKeys
import com.google.gson.Gson
import androidx.preference.PreferenceManager
import androidx.sqlite.SQLiteConnection
import nl.talririx.managers.ble.BleDeviceManager
import nl.talririx.models.enums.SoundPacks
import nl.talririx.parking.data.database.license_plate.dao.LicensePlateDao_Impl
import nl.talririx.views.Parking4411DashboardView
import settings.general.SettingsHomeViewModel
import app.dispatch3.MapOverlayManager

class SettingsToggleCallback(private val target: Any?, private val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? {
        return when (kind) {
            0 -> (target as NorsavexHistoryViewModel).setLoading(p1 as Boolean)
            1 -> LicensePlateDao_Impl.performQuery(target as String, p1 as SQLiteConnection)
            2 -> (target as Parking4411DashboardView).run {
                // The flag is set before updateVisibility, so the refresh reads the new value.
                inParkingZone = p1 as Boolean
                updateVisibility()
            }
            // Returns a Boolean: true when the list holds the entry's id.
            3 -> (target as ArrayList<*>).contains((p1 as MapOverlayManager.Entry).id)
            4 -> BleDeviceManager.refreshConnectedDevice(target as BleDeviceManager, p1 as Boolean)
            5 -> (target as SettingsHomeViewModel).setBannerVisible(p1 as Boolean)

            else -> {
                val enabled = p1 as Boolean
                (target as SpeechAndSoundPacksViewModel).run {
                    PreferenceKeys.customSpokenWarnings.putBoolean(app, enabled)

                    // Turning the setting off resets the spoken-warnings pack to
                    // SoundPacks.DEFAULT. The stored JSON, or the default value's JSON when the
                    // key is missing, is compared first, so an equal value is not written again.
                    if (!enabled) {
                        val elbeNiaPreference = PreferenceKeys.spokenWarningsElbeNia
                        val currentElbeNia = PreferenceManager.getDefaultSharedPreferences(app)
                            .getString(elbeNiaPreference.key, Gson().toJson(elbeNiaPreference.defaultValue))
                        if (currentElbeNia != Gson().toJson(SoundPacks.DEFAULT))
                            elbeNiaPreference.putString(app, Gson().toJson(SoundPacks.DEFAULT))
                    }

                    // Runs for both on and off, after the preferences are written.
                    refreshSoundState()
                }
            }
        }
    }
}
