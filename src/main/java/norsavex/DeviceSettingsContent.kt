/*
 * Chooses one of six one-argument actions by kind. The call argument p carries per-call input: an
 * effect scope, a sheet value, a database connection, a location or text. The two stored values,
 * target and other, hold the handler or state built earlier. Each branch casts all three, so kind,
 * stored values and argument must match.
 */
package norsavex

import android.location.Location
import androidx.activity.OnBackPressedDispatcher
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.sqlite.SQLiteConnection
import types.flexible.CharFilters
import app.core.DistanceFormats
import app.location.cache.RoadWarningState
import speed.SpeedTracker
import speed.NotificationPayload
import nl.talririx.fmcore.data.databases.speedcam.DbSpeedCamDao_Impl
import nl.talririx.fmcore.data.databases.speedcam.DbSpeedCamRevision
import db.trafficjam.TrafficJamDaoImpl
import app.bottomsheet2.UserPinViewModel as UserPinHandler

class DeviceSettingsContent(
    val kind: Int,
    val target: Any?,
    val other: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> {
            val scope = p as DisposableEffectScope
            val dispatcher = target as OnBackPressedDispatcher?
            val callback = other as BackPressHandler
            // With a null dispatcher no callback is registered, but a DisposeEffect wrapping the
            // callback is still returned.
            dispatcher?.addCallback(callback)
            DisposeEffect(callback, 0)
        }
        1 -> {
            val state = p as ModalBottomSheetValue
            // Only the Hidden value hides the pin dialog and runs the back action. The branch
            // returns true for every value.
            if (state == ModalBottomSheetValue.Hidden) {
                val pinHandler = target as UserPinHandler
                val onBack = other as () -> Unit
                pinHandler.hideDialog()
                onBack()
            }
            true
        }
        2 -> DbSpeedCamDao_Impl.insertSpeedCamRevisionOnConnection(
            target as DbSpeedCamDao_Impl,
            other as DbSpeedCamRevision,
            p as SQLiteConnection,
        )
        3 -> {
            // Inserts the stored list through the DAO's adapter on the given connection.
            val connection = p as SQLiteConnection
            (target as TrafficJamDaoImpl).adapter.insert(
                connection,
                other as List<Nothing>,
            )
            Unit
        }
        4 -> {
            val location = p as Location
            // Negative speeds clamp to zero: -3.7 truncates to -3 and then becomes 0.
            val speed = maxOf(0, DistanceFormats.currentSpeed(location).toInt())
            val tracker = target as SpeedTracker
            tracker.speed = speed
            val payload = NotificationPayload(
                speedKind = SpeedTracker.SpeedKind.CURRENT_SPEED,
                speedLimit = if (RoadWarningState.roadWarningShown) speed else null,
            )
            val listener = other as (Any?) -> Unit
            listener(payload)
            Unit
        }
        else -> {
            val input = p as String
            // Keeps the input's characters in order and drops each one CharFilters disallows.
            // Empty input gives an empty string.
            val filtered = buildString {
                for (ch in input) {
                    if (!CharFilters.isDisallowed(ch)) {
                        append(ch)
                    }
                }
            }
            val state = other as MutableState<String>
            state.value = filtered
            val callback = target as (String) -> Unit
            // The callback receives the stored, filtered text rather than the raw input.
            callback(state.value)
            Unit
        }
    }
}
