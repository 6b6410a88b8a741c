/*
 * DispatchLambda is one function object whose integer kind picks which of its branches handles the
 * single argument, using target as the receiver or input of that branch. Each branch casts both
 * target and the argument to the types it expects, so a kind paired with the wrong target or
 * argument fails with a cast exception at invocation. Most branches return Unit. Kind 0 returns a
 * Boolean, kind 6 returns whatever EventsAheadService.onRouteEvent returns, and kind 9 returns a
 * TrafficJam2 or null. The object keeps no state beyond the two constructor values, so one
 * instance can be invoked any number of times.
 */
package caltavio

import text.Analytics
import android.content.Intent
import androidx.compose.runtime.MutableState
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import prefs.AudioStreamType
import com.google.gson.Gson
import app.coroutines.CoroutineLauncher
import kotlinx.coroutines.Dispatchers
import nl.talririx.controllers.activities.fuel.FuelActivity
import nl.talririx.fmcore.data.model.StringParam
import nl.talririx.fmcore.models.data.VMSMaxSpeed
import nl.talririx.fmcore.models.data.navigation.MapLibreNavigationDirection
import nl.talririx.fmcore.models.eventbuses.RouteEvent
import nl.talririx.fmcore.service.lookahead.EventsAheadService
import nl.talririx.fmx.activities.main.MainViewModel
import nl.talririx.models.data.validation.RoadClosureValidation
import nl.talririx.models.enums.AppIcon
import nl.talririx.models.enums.TalveRaWarningStatus
import features.onboarding.AccountViewModel
import app.overlay.BaseDestinationOverlay as DestinationOverlay
import app.overlay.PinCollectionUpdater
import app.overlay.RemovePinCoroutine
import parking.ui.ParkingBottomSheetViewModel
import app.notification.AppPrefs
import app.roadinfo.RoadInfoService
import app.routing.NavigationDirection
import settings.sound.SoundViewModel
import db.trafficjam.TrafficJam2
import app.talvera.settings.TalveRaSettingsFragment
import app.util.getWrappedContext

/**
 * Shared callback object; [kind] selects which callback body runs for [target].
 */
class DispatchLambda(
    val target: Any?,
    val kind: Int,
) : (Any?) -> Any? {
    /**
     * Kinds 0 to 10 have their own branches. Every other value, including negatives, falls through
     * to the overlay branch at the end, which casts the argument to Throwable?.
     */
    override fun invoke(p: Any?): Any? {
        return when (this.kind) {
            0 -> {
                // Acts as a predicate: true only when the argument's roadClosureId equals the
                // target's. A null argument fails the cast instead of yielding false.
                val it = p as RoadClosureValidation
                it.roadClosureId == (this.target as RoadClosureValidation).roadClosureId
            }
            1 -> {
                // The cast still checks the argument's type, but the service refresh below is
                // called without it.
                val newLimit = p as VMSMaxSpeed
                (this.target as RoadInfoService).updateMaxSpeed()
                Unit
            }
            2 -> {
                // The nullable cast lets a null status through; the fragment re-evaluates its
                // buttons either way.
                val it = p as TalveRaWarningStatus?
                (this.target as TalveRaSettingsFragment).updateButtonVisibility()
                Unit
            }
            3 -> {
                // Flips the boolean state on every emission, whichever icon arrives, so two
                // emissions restore the original value.
                val it = p as AppIcon
                @Suppress("UNCHECKED_CAST")
                val state = this.target as MutableState<Boolean>
                state.value = !state.value
                Unit
            }
            4 -> {
                val it = p as Intent
                // The activity is started before the fuel activity is finished, so the launch is
                // made from a still-live activity and the fuel screen then leaves the back stack.
                val activity = this.target as FuelActivity
                activity.startActivity(it)
                activity.finish()
                Unit
            }
            5 -> {
                val email = p as String
                (this.target as AccountViewModel).updateEmail(email)
                Unit
            }
            // The return value of onRouteEvent is passed back unchanged to the caller of invoke.
            6 -> EventsAheadService.onRouteEvent(this.target as EventsAheadService, p as RouteEvent)
            7 -> {
                // A null direction fails the type check below, so it clears the posted direction
                // just as a non-MapLibre direction does.
                val direction = p as NavigationDirection<*, *, *>?
                val showMapLibreDirections = direction is MapLibreNavigationDirection
                val viewModel = this.target as MainViewModel
                // Both conditions must hold. A MapLibre direction is still replaced by null while
                // the shared shouldShowDirection flag is false.
                if (showMapLibreDirections && MapLibreNavigationDirection.shouldShowDirection) {
                    viewModel.navigationDirection.postValue(direction)
                } else {
                    viewModel.navigationDirection.postValue(null)
                }
                Unit
            }
            8 -> {
                val value = p as String
                val viewModel = this.target as SoundViewModel
                val context = viewModel.application
                // Find the stream type whose label matches the chosen value, falling back to automatic
                val streamType = AudioStreamType.values().firstOrNull {
                    getWrappedContext(context).getString(it.text) == value
                } ?: AudioStreamType.AUTOMATIC
                // The analytics value is a fixed English key, so logged events do not depend on
                // the display language.
                val stringValue = when (streamType) {
                    AudioStreamType.ALARM -> "alarm"
                    AudioStreamType.MEDIA -> "media"
                    AudioStreamType.AUTOMATIC -> "automatic"
                }
                Analytics.logEvent(context, "settings_audio_action_toggle_force_stream", StringParam("value", stringValue))
                // The two preferences are written as a pair: ALARM and MEDIA each set only their
                // own flag to true, and AUTOMATIC clears both, so at most one is true after this
                // block.
                when (streamType) {
                    AudioStreamType.ALARM -> {
                        AppPrefs.setBooleanPref(context, AppPrefs.forceMediaStream, false)
                        AppPrefs.setBooleanPref(context, AppPrefs.forceAlarmStream, true)
                    }
                    AudioStreamType.MEDIA -> {
                        AppPrefs.setBooleanPref(context, AppPrefs.forceMediaStream, true)
                        AppPrefs.setBooleanPref(context, AppPrefs.forceAlarmStream, false)
                    }
                    AudioStreamType.AUTOMATIC -> {
                        AppPrefs.setBooleanPref(context, AppPrefs.forceMediaStream, false)
                        AppPrefs.setBooleanPref(context, AppPrefs.forceAlarmStream, false)
                    }
                }
                // The channel is read only after both preferences are written, so the flow
                // receives the channel for the new setting.
                val channel = viewModel.audioStreamChannel()
                viewModel.audioStreamChannelFlow.value = channel
                Unit
            }
            9 -> {
                // Kind 9 is a single-row lookup. The target is the jam id to bind, and the
                // argument is an already open connection that this branch does not close.
                val _connection = p as SQLiteConnection
                (this.target as String).let { it2 ->
                    val _sql = "SELECT * FROM trafficJams WHERE id = ?"
                    // The statement is closed in the finally block, even when a column lookup or a
                    // conversion below throws.
                    val _stmt = _connection.prepare(_sql)
                    try {
                        var _argIndex = 1
                        // Parameter indexes are 1-based, and the id is the only bound parameter.
                        _stmt.bindText(_argIndex, it2)
                        // Each lookup throws if its column is missing from the result, so the
                        // trafficJams table must provide all twenty named columns before any row
                        // is read.
                        val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                        val _columnIndexOfLat = getColumnIndexOrThrow(_stmt, "latitude")
                        val _columnIndexOfLon = getColumnIndexOrThrow(_stmt, "longitude")
                        val _columnIndexOfBearing1 = getColumnIndexOrThrow(_stmt, "bearing1")
                        val _columnIndexOfBearing2 = getColumnIndexOrThrow(_stmt, "bearing2")
                        val _columnIndexOfCity = getColumnIndexOrThrow(_stmt, "city")
                        val _columnIndexOfRoad = getColumnIndexOrThrow(_stmt, "road")
                        val _columnIndexOfDirectionText = getColumnIndexOrThrow(_stmt, "directionText")
                        val _columnIndexOfPolylineJson = getColumnIndexOrThrow(_stmt, "polylineJson")
                        val _columnIndexOfCountry = getColumnIndexOrThrow(_stmt, "country")
                        val _columnIndexOfMinutesDelay = getColumnIndexOrThrow(_stmt, "minutesDelay")
                        val _columnIndexOfOptimalTime = getColumnIndexOrThrow(_stmt, "optimalTime")
                        val _columnIndexOfActualTime = getColumnIndexOrThrow(_stmt, "actualTime")
                        val _columnIndexOfLengthInMeters = getColumnIndexOrThrow(_stmt, "lengthInMeters")
                        val _columnIndexOfAlertCodes = getColumnIndexOrThrow(_stmt, "alertCodes")
                        val _columnIndexOfShouldSignal = getColumnIndexOrThrow(_stmt, "shouldSignal")
                        val _columnIndexOfFreeText = getColumnIndexOrThrow(_stmt, "freeText")
                        val _columnIndexOfAdditionalJson = getColumnIndexOrThrow(_stmt, "additionalJson")
                        val _columnIndexOfGeoHash = getColumnIndexOrThrow(_stmt, "geoHash")
                        val _columnIndexOfGeoHashes = getColumnIndexOrThrow(_stmt, "geoHashes")
                        val _result: TrafficJam2?
                        if (_stmt.step()) {
                            val _tmpId: String
                            // Non-nullable fields are read directly. Each nullable field below is
                            // checked with isNull first, so SQL NULL becomes Kotlin null instead
                            // of a default such as 0.
                            _tmpId = _stmt.getText(_columnIndexOfId)
                            val _tmpLatitude: Double
                            _tmpLatitude = _stmt.getDouble(_columnIndexOfLat)
                            val _tmpLongitude: Double
                            _tmpLongitude = _stmt.getDouble(_columnIndexOfLon)
                            val _tmpBearing1: Double?
                            val _tmp: Double?
                            if (_stmt.isNull(_columnIndexOfBearing1)) {
                                _tmp = null
                            } else {
                                _tmp = _stmt.getDouble(_columnIndexOfBearing1)
                            }
                            _tmpBearing1 = _tmp
                            val _tmpBearing2: Double?
                            val _tmp_1: Double?
                            if (_stmt.isNull(_columnIndexOfBearing2)) {
                                _tmp_1 = null
                            } else {
                                _tmp_1 = _stmt.getDouble(_columnIndexOfBearing2)
                            }
                            _tmpBearing2 = _tmp_1
                            val _tmpCity: String?
                            val _tmp_2: String?
                            if (_stmt.isNull(_columnIndexOfCity)) {
                                _tmp_2 = null
                            } else {
                                _tmp_2 = _stmt.getText(_columnIndexOfCity)
                            }
                            _tmpCity = _tmp_2
                            val _tmpRoad: String?
                            val _tmp_3: String?
                            if (_stmt.isNull(_columnIndexOfRoad)) {
                                _tmp_3 = null
                            } else {
                                _tmp_3 = _stmt.getText(_columnIndexOfRoad)
                            }
                            _tmpRoad = _tmp_3
                            val _tmpDirectionText: String?
                            val _tmp_4: String?
                            if (_stmt.isNull(_columnIndexOfDirectionText)) {
                                _tmp_4 = null
                            } else {
                                _tmp_4 = _stmt.getText(_columnIndexOfDirectionText)
                            }
                            _tmpDirectionText = _tmp_4
                            val _tmpPolylineJson: String
                            _tmpPolylineJson = _stmt.getText(_columnIndexOfPolylineJson)
                            val _tmpCountry: Int
                            // Integer columns come back as Long and are narrowed with toInt, which
                            // keeps only the low 32 bits. For example, 4294967297 becomes 1.
                            _tmpCountry = _stmt.getLong(_columnIndexOfCountry).toInt()
                            val _tmpMinutesDelay: Int
                            _tmpMinutesDelay = _stmt.getLong(_columnIndexOfMinutesDelay).toInt()
                            val _tmpOptimalTime: Int?
                            val _tmp_5: Int?
                            if (_stmt.isNull(_columnIndexOfOptimalTime)) {
                                _tmp_5 = null
                            } else {
                                _tmp_5 = _stmt.getLong(_columnIndexOfOptimalTime).toInt()
                            }
                            _tmpOptimalTime = _tmp_5
                            val _tmpActualTime: Int?
                            val _tmp_6: Int?
                            if (_stmt.isNull(_columnIndexOfActualTime)) {
                                _tmp_6 = null
                            } else {
                                _tmp_6 = _stmt.getLong(_columnIndexOfActualTime).toInt()
                            }
                            _tmpActualTime = _tmp_6
                            val _tmpLengthInMeters: Float?
                            val _tmp_7: Float?
                            if (_stmt.isNull(_columnIndexOfLengthInMeters)) {
                                _tmp_7 = null
                            } else {
                                // The length is stored as a double and narrowed to Float, so it
                                // can lose precision.
                                _tmp_7 = _stmt.getDouble(_columnIndexOfLengthInMeters).toFloat()
                            }
                            _tmpLengthInMeters = _tmp_7
                            val _tmpAlertCodes: List<String>
                            val _converterValue: String
                            _converterValue = _stmt.getText(_columnIndexOfAlertCodes)
                            val _tmpArray: Array<String>
                            // alertCodes is stored as a JSON string array: text such as ["A","B"]
                            // becomes listOf("A", "B"). A fresh Gson instance is created for each
                            // such column.
                            _tmpArray = Gson().fromJson(_converterValue, Array<String>::class.java)
                            _tmpAlertCodes = _tmpArray.toList()
                            val _tmpShouldSignal: Boolean
                            val _tmp_9: Int
                            _tmp_9 = _stmt.getLong(_columnIndexOfShouldSignal).toInt()
                            // Any nonzero stored value counts as true. For example, 1 and 2 both
                            // give true, and only 0 gives false.
                            _tmpShouldSignal = _tmp_9 != 0
                            val _tmpFreeText: String?
                            val _tmp_10: String?
                            if (_stmt.isNull(_columnIndexOfFreeText)) {
                                _tmp_10 = null
                            } else {
                                _tmp_10 = _stmt.getText(_columnIndexOfFreeText)
                            }
                            _tmpFreeText = _tmp_10
                            val _tmpAdditionalJson: String?
                            val _tmp_11: String?
                            if (_stmt.isNull(_columnIndexOfAdditionalJson)) {
                                _tmp_11 = null
                            } else {
                                _tmp_11 = _stmt.getText(_columnIndexOfAdditionalJson)
                            }
                            _tmpAdditionalJson = _tmp_11
                            val _tmpGeoHash: String
                            _tmpGeoHash = _stmt.getText(_columnIndexOfGeoHash)
                            val _tmpGeoHashes: List<String>
                            val _converterValue_1: String
                            _converterValue_1 = _stmt.getText(_columnIndexOfGeoHashes)
                            val _tmpArray_1: Array<String>
                            _tmpArray_1 = Gson().fromJson(_converterValue_1, Array<String>::class.java)
                            _tmpGeoHashes = _tmpArray_1.toList()
                            // The arguments are positional, so their order must match the
                            // TrafficJam2 constructor's parameter order exactly.
                            _result = TrafficJam2(
                                _tmpId,
                                _tmpLatitude,
                                _tmpLongitude,
                                _tmpBearing1,
                                _tmpBearing2,
                                _tmpCity,
                                _tmpRoad,
                                _tmpDirectionText,
                                _tmpPolylineJson,
                                _tmpCountry,
                                _tmpMinutesDelay,
                                _tmpOptimalTime,
                                _tmpActualTime,
                                _tmpLengthInMeters,
                                _tmpAlertCodes,
                                _tmpShouldSignal,
                                _tmpFreeText,
                                _tmpAdditionalJson,
                                _tmpGeoHash,
                                _tmpGeoHashes,
                            )
                        } else {
                            _result = null
                        }
                        // This value becomes the result of the let block, and so the result of
                        // invoke.
                        _result
                    } finally {
                        _stmt.close()
                    }
                }
            }
            10 -> {
                // Forwards the busy flag straight to the parking sheet's view model. A null
                // argument fails the cast.
                val it = p as Boolean
                (this.target as ParkingBottomSheetViewModel).setBusy(it)
                Unit
            }
            else -> {
                // The error is nullable, so a null completes through the refresh path only.
                val it = p as Throwable?
                val overlay = this.target as DestinationOverlay
                // Only a cancellation of the overlay also removes the pin. The removal coroutine
                // is started with a null continuation on the main dispatcher.
                if (it is DestinationOverlay.OverlayCancelledException) {
                    CoroutineLauncher.launch(Dispatchers.Main) { RemovePinCoroutine(overlay, null).invokeSuspend(Unit) }
                }
                // The pin collection is refreshed on the main dispatcher for every argument,
                // whether or not the overlay was cancelled.
                CoroutineLauncher.launch(Dispatchers.Main) { PinCollectionUpdater(overlay).run() }
                Unit
            }
        }
    }
}
