/*
 * Bundles eleven unrelated callback bodies into one Function1, with kind picking the body and
 * target and context carrying the values each body needs. Kind 0 is the location path that
 * SmoothLocationEngine uses: it updates the engine's remembered speed and bearing, then posts the
 * fix to the engine's main-looper handler. Kinds 1, 4, 5 and 6 do database work on the
 * SQLiteConnection passed as p1, and kind 6 reads traffic jams that match a geohash. The other
 * kinds write Compose state, draw two circles, play sound alerts or forward settings changes. Each
 * body casts p1, target and context to fixed types, so a mismatched combination throws
 * ClassCastException.
 */
package app.location3

import android.location.Location
import android.view.View
import androidx.compose.animation.core.Animatable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.ui.graphics.BlendMode
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.db.queries.DestinationDaoImpl
import app.raltanix.FailureType
import app.raltanix.RequestFailedDialog
import alerts.sound.SoundAlertManager
import sound.SoundPlayer
import settings.warnings.WarningsSettingsViewModel
import db.trafficjam.TrafficJam2
import com.google.gson.Gson
import nl.talririx.features.talvera.main.settings.TalveRaPrivacySettingsFragment
import nl.talririx.fmcore.data.databases.speedcam.DbSpeedCamDao_Impl
import nl.talririx.fmcore.data.enums.SoundFiles
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.models.enums.SignalScreens
import nl.talririx.parking.data.database.session.dao.SessionRemoteKeysDao_Impl
import org.maplibre.android.location.engine.LocationEngineCallback
import org.maplibre.android.location.engine.LocationEngineResult
import kotlin.math.pow

/**
 * The target and context values are set once per instance and read differently by each branch;
 * SmoothLocationEngine builds a fresh instance for every location emission.
 */
@Suppress("UNCHECKED_CAST")
class ActionCallback(
    val kind: Int,
    val target: Any?,
    val context: Any?,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            val location = p1 as Location
            val speed = location.getSpeed()
            val smoothLocationEngine = target as SmoothLocationEngine
            // lastSpeed is stored before the checks below, so the check two lines down sees the
            // speed of this fix, not the previous one.
            smoothLocationEngine.lastSpeed = speed
            // A standing device reports no usable bearing, so the last known one is kept
            if (speed == 0.0f) location.setBearing(smoothLocationEngine.lastBearing)
            val bearing = location.getBearing()
            // lastBearing is only stored while moving; for example, a fix at speed 5 with bearing
            // 120 sets it to 120. A stationary fix already carries the old bearing, so skipping it
            // changes nothing.
            if (smoothLocationEngine.lastSpeed != 0.0f) smoothLocationEngine.lastBearing = bearing
            val callback = context as LocationEngineCallback<LocationEngineResult>
            // The handler is bound to the main looper, so the posted work runs on the main thread,
            // not on the thread that emitted the location.
            smoothLocationEngine.handler.post(PendingCallback(smoothLocationEngine, callback, location))
            Unit
        }
        1 -> {
            val _connection = p1 as SQLiteConnection
            (target as DestinationDaoImpl).updateAdapter.handle(_connection, context as Destination)
        }
        2 -> {
            val result = p1 as Result<Int>?
            val privacySettingsFragment = target as TalveRaPrivacySettingsFragment
            // When the fragment is not resumed, or no result arrived, nothing happens, so a late
            // delete result never touches the dialog or selection of a paused fragment.
            if (privacySettingsFragment.isResumed && result != null) {
                // On success the delete dialog is dismissed, if one is showing, and the selection
                // is cleared by assigning a new empty set.
                result.onSuccess {
                    privacySettingsFragment.deleteDialog?.dismiss()
                    privacySettingsFragment.viewModel.selectedItems.value = LinkedHashSet()
                }

                // A failure is reported only when a message host is present, and context must then
                // be a View because its Context builds the dialog.
                if (result.exceptionOrNull() != null) {
                    val messageHost = privacySettingsFragment.messageHost
                    if (messageHost != null) {
                        val viewContext = (context as View).context
                        val message = RequestFailedDialog(viewContext, FailureType.DELETE_FAILED, null, null)
                        messageHost.show(message, 0)
                    }
                }
            }
            Unit
        }
        3 -> {
            // The local state is written first and the optional listener is then told the same
            // value; a null target simply skips the notification.
            val clearing = p1 as Boolean
            (context as MutableState<Boolean>).value = clearing
            val onValueChanged = target as ((Boolean) -> Any?)?
            if (onValueChanged != null) onValueChanged.invoke(clearing)
            Unit
        }
        4 -> {
            val template = context as List<*>
            val connection = p1 as SQLiteConnection
            // Here target is the geohash string and context the list handed to the static binding
            // helper, and that helper's return value is the branch result.
            DbSpeedCamDao_Impl.bindGeoHashObject(target as String, template, connection)
        }
        5 -> {
            val connection = p1 as SQLiteConnection
            // The DAO instance, the list from context and the connection go to the static helper,
            // whose return value is passed straight back.
            SessionRemoteKeysDao_Impl.attachQueryBindings(target as SessionRemoteKeysDao_Impl, context as List<*>, connection)
        }
        6 -> {
            val prefix = target as String
            val geoHash = context as String
            val connection = p1 as SQLiteConnection
            // Matches rows whose geoHash starts with prefix, or whose geoHashes text contains
            // geoHash anywhere. For example, prefix "u17" matches the geoHash "u17b3", and the
            // geoHashes text is searched as plain text, not as a parsed list.
            val query = "SELECT * FROM trafficJams WHERE geoHash LIKE ? || '%' OR geoHashes LIKE '%'|| ? || '%'"
            val statement = connection.prepare(query)
            val results: ArrayList<TrafficJam2>
            results = ArrayList()
            try {
                // Bind indexes are 1-based and follow the order of the placeholders: prefix goes
                // to the first and geoHash to the second.
                statement.bindText(1, prefix)
                statement.bindText(2, geoHash)
                // All column indexes are resolved once before the loop, and each lookup throws as
                // soon as a named column is missing from the result.
                val idIndex = getColumnIndexOrThrow(statement, "id")
                val latitudeIndex = getColumnIndexOrThrow(statement, "latitude")
                val longitudeIndex = getColumnIndexOrThrow(statement, "longitude")
                val bearing1Index = getColumnIndexOrThrow(statement, "bearing1")
                val bearing2Index = getColumnIndexOrThrow(statement, "bearing2")
                val cityIndex = getColumnIndexOrThrow(statement, "city")
                val roadIndex = getColumnIndexOrThrow(statement, "road")
                val directionTextIndex = getColumnIndexOrThrow(statement, "directionText")
                val polylineJsonIndex = getColumnIndexOrThrow(statement, "polylineJson")
                val countryIndex = getColumnIndexOrThrow(statement, "country")
                val minutesDelayIndex = getColumnIndexOrThrow(statement, "minutesDelay")
                val optimalTimeIndex = getColumnIndexOrThrow(statement, "optimalTime")
                val actualTimeIndex = getColumnIndexOrThrow(statement, "actualTime")
                val lengthInMetersIndex = getColumnIndexOrThrow(statement, "lengthInMeters")
                val alertCodesIndex = getColumnIndexOrThrow(statement, "alertCodes")
                val shouldSignalIndex = getColumnIndexOrThrow(statement, "shouldSignal")
                val freeTextIndex = getColumnIndexOrThrow(statement, "freeText")
                val additionalJsonIndex = getColumnIndexOrThrow(statement, "additionalJson")
                val geoHashIndex = getColumnIndexOrThrow(statement, "geoHash")
                val geoHashesIndex = getColumnIndexOrThrow(statement, "geoHashes")
                // Each step yields one row, and no rows leaves results empty instead of null.
                while (statement.step()) {
                    val id: String
                    id = statement.getText(idIndex)
                    val latitude: Double
                    latitude = statement.getDouble(latitudeIndex)
                    val longitude: Double
                    longitude = statement.getDouble(longitudeIndex)
                    val bearing1: Double?
                    bearing1 = if (statement.isNull(bearing1Index)) null else statement.getDouble(bearing1Index)
                    val bearing2: Double?
                    bearing2 = if (statement.isNull(bearing2Index)) null else statement.getDouble(bearing2Index)
                    val city: String?
                    city = if (statement.isNull(cityIndex)) null else statement.getText(cityIndex)
                    val road: String?
                    road = if (statement.isNull(roadIndex)) null else statement.getText(roadIndex)
                    val directionText: String?
                    directionText = if (statement.isNull(directionTextIndex)) null else statement.getText(directionTextIndex)
                    val polylineJson: String
                    polylineJson = statement.getText(polylineJsonIndex)
                    val country: Int
                    // Integer columns come back as Long and are narrowed with toInt, which keeps
                    // only the low 32 bits of an out-of-range value.
                    country = statement.getLong(countryIndex).toInt()
                    val minutesDelay: Int
                    minutesDelay = statement.getLong(minutesDelayIndex).toInt()
                    val optimalTime: Int?
                    optimalTime = if (statement.isNull(optimalTimeIndex)) null else statement.getLong(optimalTimeIndex).toInt()
                    val actualTime: Int?
                    actualTime = if (statement.isNull(actualTimeIndex)) null else statement.getLong(actualTimeIndex).toInt()
                    val lengthInMeters: Float?
                    lengthInMeters = if (statement.isNull(lengthInMetersIndex)) null else statement.getDouble(lengthInMetersIndex).toFloat()
                    val alertCodes: String
                    alertCodes = statement.getText(alertCodesIndex)
                    val alertCodes_Result: Array<String>
                    // alertCodes is stored as a JSON array of strings. Gson throws on malformed
                    // text, which ends the whole query, but finally still closes the statement.
                    alertCodes_Result = Gson().fromJson(alertCodes, Array<String>::class.java)
                    val alertCodes_Converted: List<String>
                    alertCodes_Converted = alertCodes_Result.toList()
                    val shouldSignal: Boolean
                    val freeText: String?
                    shouldSignal = statement.getLong(shouldSignalIndex).toInt() != 0
                    freeText = if (statement.isNull(freeTextIndex)) null else statement.getText(freeTextIndex)
                    val additionalJson: String?
                    additionalJson = if (statement.isNull(additionalJsonIndex)) null else statement.getText(additionalJsonIndex)
                    val geoHashValue: String
                    geoHashValue = statement.getText(geoHashIndex)
                    val geoHashesText: String
                    val geoHashesArray: Array<String>
                    val values: List<String>
                    geoHashesText = statement.getText(geoHashesIndex)
                    // geoHashes is parsed the same way as alertCodes, from stored JSON text into a
                    // list of strings.
                    geoHashesArray = Gson().fromJson(geoHashesText, Array<String>::class.java)
                    values = geoHashesArray.toList()
                    results.add(
                        TrafficJam2(
                            id,
                            latitude,
                            longitude,
                            bearing1,
                            bearing2,
                            city,
                            road,
                            directionText,
                            polylineJson,
                            country,
                            minutesDelay,
                            optimalTime,
                            actualTime,
                            lengthInMeters,
                            alertCodes_Converted,
                            shouldSignal,
                            freeText,
                            additionalJson,
                            geoHashValue,
                            values,
                        ),
                    )
                }
            } finally {
                // Closing in finally frees the statement on both normal and exceptional exits.
                statement.close()
            }
            // The list is returned only after every row has been read; rows are never passed on
            // one at a time.
            results
        }
        7 -> {
            val scope = p1 as DrawScope
            val value = context as State<Float>
            // Scaling by 1.5 and clamping makes targetOpacity reach 1 once the state value reaches
            // two thirds.
            val targetOpacity = (value.value * 1.5f).coerceIn(0f, 1.0f)
            // This second progress value lags the first by 0.15, so a state value of 0.15 still
            // gives 0, and 0.5 gives 0.525.
            val targetOpacity2 = ((value.value - 0.15f) * 1.5f).coerceIn(0f, 1.0f)
            // Alpha fades as progress rises: targetOpacity 0 gives 1 - 1.3^-20 ≈ 0.995, 0.75 gives
            // 1 - 1.3^-5 ≈ 0.73, and 1 gives exactly 0.
            val opacity = (1 - 1.3f.pow((1 - targetOpacity) * -20)).coerceIn(0f, 1.0f)
            val circleColor = (target as Animatable<Color, *>).value
            // The radius eases from 0 toward half the shorter side: targetOpacity 0.75 gives about
            // 0.9997 of it. The circle is drawn at the default center of the draw area.
            val centerRadius = (1 - 2.0f.pow(targetOpacity * -14)) * (scope.size.minDimension / 2)
            scope.drawCircle(
                circleColor,
                centerRadius,
                alpha = opacity,
            )
            val whiteColor = Color.White
            // The white circle uses the lagging progress, so it grows behind the coloured one; for
            // example, 0.525 gives about 0.994 of the half side.
            val whiteRadius = (1 - 2.0f.pow(-14 * targetOpacity2)) * (scope.size.minDimension / 2)
            // Both circles share one alpha, and Hardlight mixes the white circle into the coloured
            // one beneath it.
            scope.drawCircle(
                whiteColor,
                whiteRadius,
                alpha = opacity,
                blendMode = BlendMode.Hardlight,
            )
            Unit
        }
        8 -> {
            val enabled = p1 as Boolean
            val soundAlertManager = target as SoundAlertManager
            // The wrong-way sound plays only when the setting is switched off, and feedback below
            // runs in both cases.
            if (!enabled) {
                SoundPlayer.playSound(soundAlertManager.soundPlayer, SoundFiles.WRONG_WAY_DRIVING.fileName, null)
            }
            soundAlertManager.feedback()
            val message = context as String?
            if (message != null && message.length > 0) {
                val audioManager = soundAlertManager.soundPlayer
                audioManager.speakWithOptions(null, message, true, false)
            }
            Unit
        }
        9 -> {
            val value = p1 as Float
            val state = context as MutableFloatState
            // The value is written to the state first, and the listener then receives the value
            // read back from that state.
            state.floatValue = value
            val onValueChanged = target as ((Float) -> Any?)?
            if (onValueChanged != null) {
                onValueChanged.invoke(state.floatValue)
            }
            Unit
        }
        else -> {
            val enabled = p1 as Boolean
            // The switch is mapped onto the signal type: on gives DEFAULT and off gives SILENT.
            val signalType = if (enabled) {
                AlertSignalTypes.DEFAULT
            } else {
                AlertSignalTypes.SILENT
            }
            val warning = context as WarningsSettingsViewModel.BasicWarningUIState
            val screen: SignalScreens = warning.screen
            // The screen and the possibly null isEnabled of the warning are passed on unchanged
            // beside the mapped signal type.
            val warningEnabled: Boolean? = warning.isEnabled
            (
                target as (SignalScreens, Boolean?, AlertSignalTypes) -> Any?).invoke(
                screen,
                warningEnabled,
                signalType,
            )
            Unit
        }
    }
}
