/*
 * Bundles eight unrelated callback bodies behind one Function1, chosen by the arity code given at
 * construction. The bodies are: a background route-report load, DAO reads and writes on a
 * SQLiteConnection, parking-request logging, swapping a purchase dialog for a download dialog, and
 * toggling speed-camera signal callbacks. param1 and param2 are fixed for each instance, while p0
 * arrives with each call. Each branch casts these to the types it expects, so pairing a code with
 * the wrong arguments throws ClassCastException when invoked. Only codes 1 and 6 return a query
 * result, and the other branches end with Unit.
 */
package app.callbacks4

import android.os.Bundle
import androidx.fragment.app.FragmentActivity
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.db.incidents.IncidentDto
import app.dialogs4.DownloadElbeNiaDialog
import app.dialogs4.ElbeNiaBuyBackgroundDialog
import app.poi.dao.PointOfInterestDaoImpl
import app.route2.TalririxRoute as NavigationRoute
import avgspeed.storage.AvgSpeedCheckDaoImpl
import avgspeed.storage.AvgSpeedCheckEntity
import app.coroutines.CoroutineLauncher
import com.google.gson.Gson
import nl.talririx.models.data.talnelio.PointOfInterest
import nl.talririx.models.enums.SignalScreens
import nl.talririx.parking.data.database.license_plate.dao.LicensePlateDao_Impl
import nl.talririx.parking.data.model.Parking4411LicensePlateDto
import nl.talririx.parking.domain.model.Parking4411Location
import nl.talririx.services.car.BaseCarAppService
import kotlinx.coroutines.Dispatchers

// One function object shared by several callbacks; [arity] selects which body runs.
class MultiLambda(
    private val arity: Int,
    private val param1: Any,
    private val param2: Any,
): Function1<Any?, Any> {
    /**
     * p0 is the call-time argument. For codes 1, 4, 5 and 6 it must be the SQLiteConnection the
     * caller supplies, for code 2 the license plate record, for code 3 an Int, and for the
     * fallback a Boolean.
     */
    @Suppress("UNCHECKED_CAST", "ktlint:standard:if-else-wrap")
    override fun invoke(p0: Any?): Any {
        // Codes 0 to 6 have their own branch, and any other value, negative ones included, runs
        // the speed-camera toggle at the bottom.
        when(arity){
            0 -> {
                val overlayManager = param1 as RouteReportOverlayManager
                // The launched handle is kept in the manager's pendingJobs. The loader runs on
                // Dispatchers.Default, off the caller's thread, and this branch returns Unit
                // without waiting for it.
                overlayManager.pendingJobs.add(CoroutineLauncher.launch(Dispatchers.Default) { RouteReportsLoader(
                    overlayManager,
                    param2 as NavigationRoute,
                ).run() })
            }
            // Passes both fixed strings and the connection to the DAO query and returns its result
            // unchanged.
            1 -> return LicensePlateDao_Impl.queryByLicensePlate(param1 as String, param2 as String, p0 as SQLiteConnection)
            2 -> {
                // Each call supplies a new plate record in p0, while the service and the location
                // in param2 stay fixed for the instance.
                BaseCarAppService.logParkingRequest(
                    param1 as BaseCarAppService, p0 as Parking4411LicensePlateDto, param2 as Parking4411Location
                )
            }
            3 -> {
                val elbeNia = (param1 as ElbeNiaBuyBackgroundDialog)
                // Because && short-circuits, p0 is only cast to Int while the dialog is still
                // attached. A detached dialog ignores p0 and shows nothing, and only the value 0
                // opens the download dialog.
                if (elbeNia.isAdded && p0 as Int == 0){
                    DownloadElbeNiaDialog()
                        .apply {
                            // The download dialog receives the same elbenia value held by the buy
                            // dialog, serialized into its arguments, together with a true
                            // reset-orientation flag.
                            arguments = Bundle()
                                .apply {
                                    putSerializable("ARGS_ELBENIA", elbeNia.elbenia)
                                    putBoolean("ARGS_RESET_ORIENTATION", true)
                                }
                        }
                        .show((param2 as FragmentActivity).supportFragmentManager, "ElbeNiaBackgroundDownloadWhatsnewDialog")
                    // The buy dialog is dismissed only after the new dialog has been queued on the
                    // activity's fragment manager. The state-loss variant avoids an exception if
                    // the activity has already saved its state.
                    elbeNia.dismissAllowingStateLoss()
                } else Unit
            }
            // Writes every entity in the fixed list through the DAO's insert adapter, using the
            // connection passed as p0.
            4 -> {
                (param1 as AvgSpeedCheckDaoImpl).__insertAdapterOfAvgSpeedCheckEntity.insert(
                    p0 as SQLiteConnection, param2 as List<AvgSpeedCheckEntity>
                )
            }
            // Upserts the single fixed point of interest through the DAO's adapter, using the
            // connection in p0.
            5 -> {
                (param1 as PointOfInterestDaoImpl).__upsertAdapterOfPointOfInterest.upsert(
                    p0 as SQLiteConnection, param2 as PointOfInterest
                )
            }
            // Runs the SQL text in param1 with param2 as its bound strings and maps each row to an
            // IncidentDto, in the order the statement yields rows. A query that matches no rows
            // returns an empty list.
            6 -> {
                val connection = p0 as SQLiteConnection
                val _stmt = connection.prepare(param1 as String)
                try {
                    // SQLite parameter indices start at 1, so with param2 = ["a", "b"] the two
                    // values bind to the first and second placeholders.
                    var _argIndex = 1
                    for (_item in param2 as List<String>) {
                        _stmt.bindText(_argIndex, _item)
                        _argIndex++
                    }
                    // Column positions are looked up by name once, before stepping, and reused for
                    // every row. A column missing from the result throws here, before any row is
                    // read.
                    val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
                    val _columnIndexOfLatitude = getColumnIndexOrThrow(_stmt, "latitude")
                    val _columnIndexOfLongitude = getColumnIndexOrThrow(_stmt, "longitude")
                    val _columnIndexOfBearing1 = getColumnIndexOrThrow(_stmt, "bearing1")
                    val _columnIndexOfBearing2 = getColumnIndexOrThrow(_stmt, "bearing2")
                    val _columnIndexOfCity = getColumnIndexOrThrow(_stmt, "city")
                    val _columnIndexOfRoad = getColumnIndexOrThrow(_stmt, "road")
                    val _columnIndexOfDirectionText = getColumnIndexOrThrow(_stmt, "directionText")
                    val _columnIndexOfPolylineJson = getColumnIndexOrThrow(_stmt, "polylineJson")
                    val _columnIndexOfCountry = getColumnIndexOrThrow(_stmt, "country")
                    val _columnIndexOfGeoHash = getColumnIndexOrThrow(_stmt, "geoHash")
                    val _columnIndexOfType = getColumnIndexOrThrow(_stmt, "type")
                    val _columnIndexOfAlertCodes = getColumnIndexOrThrow(_stmt, "alertCodes")
                    val _columnIndexOfFreeText = getColumnIndexOrThrow(_stmt, "freeText")
                    val _columnIndexOfUpdateCount = getColumnIndexOrThrow(_stmt, "updateCount")
                    val _columnIndexOfIsRateAble = getColumnIndexOrThrow(_stmt, "isRateAble")
                    val _columnIndexOfShouldSignal = getColumnIndexOrThrow(_stmt, "shouldSignal")
                    val _columnIndexOfExtraJson = getColumnIndexOrThrow(_stmt, "extraJson")
                    val _columnIndexOfMaxSpeed = getColumnIndexOrThrow(_stmt, "maxSpeed")
                    val _columnIndexOfVoiceOnlyText = getColumnIndexOrThrow(_stmt, "voiceOnlyText")
                    val _columnIndexOfApiSource = getColumnIndexOrThrow(_stmt, "apiSource")
                    val _columnIndexOfDeepGeoHash = getColumnIndexOrThrow(_stmt, "deepGeoHash")
                    val _columnIndexOfGeoHashes = getColumnIndexOrThrow(_stmt, "geoHashes")
                    val _result: MutableList<IncidentDto> = mutableListOf()
                    while (_stmt.step()) {
                        val _item_1: IncidentDto
                        val _tmpId: kotlin.String
                        _tmpId = _stmt.getText(_columnIndexOfId)
                        val _tmpLatitude: kotlin.Double
                        _tmpLatitude = _stmt.getDouble(_columnIndexOfLatitude)
                        val _tmpLongitude: kotlin.Double
                        _tmpLongitude = _stmt.getDouble(_columnIndexOfLongitude)
                        val _tmpBearing1: kotlin.Double?
                        if (_stmt.isNull(_columnIndexOfBearing1)) {
                            _tmpBearing1 = null
                        } else {
                            _tmpBearing1 = _stmt.getDouble(_columnIndexOfBearing1)
                        }
                        val _tmpBearing2: kotlin.Double?
                        if (_stmt.isNull(_columnIndexOfBearing2)) {
                            _tmpBearing2 = null
                        } else {
                            _tmpBearing2 = _stmt.getDouble(_columnIndexOfBearing2)
                        }
                        val _tmpCity: kotlin.String?
                        if (_stmt.isNull(_columnIndexOfCity)) {
                            _tmpCity = null
                        } else {
                            _tmpCity = _stmt.getText(_columnIndexOfCity)
                        }
                        val _tmpRoad: kotlin.String?
                        if (_stmt.isNull(_columnIndexOfRoad)) {
                            _tmpRoad = null
                        } else {
                            _tmpRoad = _stmt.getText(_columnIndexOfRoad)
                        }
                        val _tmpDirectionText: kotlin.String?
                        if (_stmt.isNull(_columnIndexOfDirectionText)) {
                            _tmpDirectionText = null
                        } else {
                            _tmpDirectionText = _stmt.getText(_columnIndexOfDirectionText)
                        }
                        val _tmpPolylineJson: kotlin.String
                        _tmpPolylineJson = _stmt.getText(_columnIndexOfPolylineJson)
                        val _tmpCountry: kotlin.Int
                        // Integer columns come back as Long and are narrowed with toInt(), which
                        // keeps only the low 32 bits if a stored value exceeds the Int range.
                        _tmpCountry = _stmt.getLong(_columnIndexOfCountry).toInt()
                        val _tmpGeoHash: kotlin.String
                        _tmpGeoHash = _stmt.getText(_columnIndexOfGeoHash)
                        val _tmpType: kotlin.Int
                        _tmpType = _stmt.getLong(_columnIndexOfType).toInt()
                        val _tmp: kotlin.String
                        _tmp = _stmt.getText(_columnIndexOfAlertCodes)
                        val _tmp_1: kotlin.Array<kotlin.String>
                        // alertCodes is stored as a JSON array of strings and decoded with a new
                        // Gson for each row. For example, the text ["x","y"] yields listOf("x",
                        // "y"), and geoHashes is decoded the same way below.
                        _tmp_1 = Gson().fromJson(_tmp, Array<kotlin.String>::class.java)
                        val _tmpAlertCodes : List<String>
                        _tmpAlertCodes = _tmp_1.toList()
                        val _tmpFreeText: kotlin.String?
                        if (_stmt.isNull(_columnIndexOfFreeText)) {
                            _tmpFreeText = null
                        } else {
                            _tmpFreeText = _stmt.getText(_columnIndexOfFreeText)
                        }
                        val _tmpUpdateCount: kotlin.Int
                        _tmpUpdateCount = _stmt.getLong(_columnIndexOfUpdateCount).toInt()
                        val _tmpIsRateAble: kotlin.Boolean
                        val _tmp_2: kotlin.Int
                        _tmp_2 = _stmt.getLong(_columnIndexOfIsRateAble).toInt()
                        // Booleans are stored as integers: 0 reads as false and any other value,
                        // such as 1 or 2, reads as true.
                        _tmpIsRateAble = _tmp_2 != 0
                        val _tmpShouldSignal: kotlin.Boolean
                        val _tmp_3: kotlin.Int
                        _tmp_3 = _stmt.getLong(_columnIndexOfShouldSignal).toInt()
                        _tmpShouldSignal = _tmp_3 != 0
                        val _tmpExtraJson: kotlin.String?
                        if (_stmt.isNull(_columnIndexOfExtraJson)) {
                            _tmpExtraJson = null
                        } else {
                            _tmpExtraJson = _stmt.getText(_columnIndexOfExtraJson)
                        }
                        val _tmpMaxSpeed: kotlin.Int?
                        if (_stmt.isNull(_columnIndexOfMaxSpeed)) {
                            _tmpMaxSpeed = null
                        } else {
                            _tmpMaxSpeed = _stmt.getLong(_columnIndexOfMaxSpeed).toInt()
                        }
                        val _tmpVoiceOnlyText: kotlin.String?
                        if (_stmt.isNull(_columnIndexOfVoiceOnlyText)) {
                            _tmpVoiceOnlyText = null
                        } else {
                            _tmpVoiceOnlyText = _stmt.getText(_columnIndexOfVoiceOnlyText)
                        }
                        val _tmpApiSource: kotlin.Int
                        _tmpApiSource = _stmt.getLong(_columnIndexOfApiSource).toInt()
                        val _tmpDeepGeoHash: kotlin.String
                        _tmpDeepGeoHash = _stmt.getText(_columnIndexOfDeepGeoHash)
                        val _tmp_4: kotlin.String
                        _tmp_4 = _stmt.getText(_columnIndexOfGeoHashes)
                        val _tmp_5: kotlin.Array<kotlin.String>
                        _tmp_5 = Gson().fromJson(_tmp_4, Array<kotlin.String>::class.java)
                        val _tmpGeoHashes: List<String>
                        _tmpGeoHashes = _tmp_5.toList()
                        // The arguments are positional, so their order must match IncidentDto's
                        // parameter list.
                        _item_1 = IncidentDto(
                            _tmpId, _tmpLatitude, _tmpLongitude, _tmpBearing1, _tmpBearing2, _tmpCity, _tmpRoad,
                            _tmpDirectionText, _tmpPolylineJson, _tmpCountry, _tmpGeoHash, _tmpType, _tmpAlertCodes,
                            _tmpFreeText, _tmpUpdateCount, _tmpIsRateAble, _tmpShouldSignal, _tmpExtraJson,
                            _tmpMaxSpeed, _tmpVoiceOnlyText, _tmpApiSource, _tmpDeepGeoHash, _tmpGeoHashes
                        )
                        _result.add(_item_1)
                    }
                    return _result
                } finally {
                    // Closing in finally releases the statement whether mapping finishes normally
                    // or a column lookup or JSON decode throws.
                    _stmt.close()
                }

            }
            else -> {
                // p0 is the new checked state, and the cast fails for any input that is not a
                // Boolean.
                val isChecked = p0 as Boolean

                val signalScreen = SignalScreens.SPEED_CAMS

                (param1 as ((signalScreen: SignalScreens, isActive: Boolean) -> Unit)).invoke(signalScreen, isChecked)

                // Turning the option on also calls param2 with false for the same screen, while
                // turning it off leaves param2 alone. For example, isChecked = true calls
                // param1(SPEED_CAMS, true) and then param2(SPEED_CAMS, false).
                if (isChecked) (param2 as ((signalScreen: SignalScreens, isActive: Boolean) -> Unit)).invoke(signalScreen, false)
            }
        }
        // Branches without an explicit return end here with Unit, including code 3 when no dialog
        // is shown.
        return Unit
    }

}
