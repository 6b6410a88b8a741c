/*
 * Bundles five actions behind one single-argument function, with the branch picked by the kind
 * given at construction. Kinds 0 and 2 hand the call argument, as a database connection, to DAO
 * helpers and return their results. Kind 1 reacts to a Bluetooth SCO connect result. Kinds 3 and
 * above treat the argument as a switch state and pass it on to a toggle function held in first.
 */
package app.callbacks7

import android.media.AudioAttributes
import androidx.sqlite.SQLiteConnection
import app.audio.Analytics
import nl.talririx.models.enums.SignalScreens
import nl.talririx.parking.data.database.location.dao.ParkingLocationDao_Impl
import nl.talririx.parking.data.database.session.dao.SessionDao_Impl
import nl.talririx.parking.domain.model.Parking4411Session
import settings.warnings.WarningsSettingsViewModel

/** Runs one of several callbacks, chosen by [kind], with the two captured values. */
class DispatchCallback(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            // The DAO's result is returned as it is.
            0 -> ParkingLocationDao_Impl.updateByIds(first as String, second as List<*>, p1 as SQLiteConnection)
            1 -> {
                val connected = p1 as Boolean
                val manager = first as Analytics
                // On true, the captured attributes are applied to the audio manager; on false, its
                // defaults are restored and the attributes are not used.
                if (connected) {
                    Analytics.logDebug("Bluetooth Sco connected, configuring audio manager.")
                    val attributes = second as AudioAttributes
                    manager.applyAudioAttributes(attributes, 0)
                } else {
                    Analytics.logWarning("Bluetooth Sco could not connect, falling back to the default settings")
                    manager.restoreDefaults()
                }
                Unit
            }
            // The DAO instance and the session go to a static helper, which runs them on the given
            // connection.
            2 -> SessionDao_Impl.insertSession(
                first as SessionDao_Impl, second as Parking4411Session, p1 as SQLiteConnection
            )
            3 -> {
                val enabled = p1 as Boolean
                // The toggle reports on the screen named in the captured UI state.
                val screen = (second as WarningsSettingsViewModel.TrajectoryWarningUIState).screen
                (first as (SignalScreens, Boolean) -> Unit).invoke(screen, enabled)
                Unit
            }
            else -> {
                val enabled = p1 as Boolean
                // Any kind from 4 up always reports on the road-closure screen.
                val screen = SignalScreens.ROAD_CLOSURE
                (first as (SignalScreens, Boolean) -> Unit).invoke(screen, enabled)
                // The second callback runs only when the switch is turned on.
                if (enabled) {
                    (second as (SignalScreens) -> Unit).invoke(screen)
                }
                Unit
            }
        }
}
