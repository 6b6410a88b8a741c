/*
 * Runs one of three behaviours from a single function object, chosen by kind. Kinds 0 and 1 take a
 * SQLiteConnection: kind 0 hands arg and extra to NorsavexSessionDao_Impl.queryByRowIds, while
 * kind 1 prepares arg as SQL, binds each string of extra as a parameter and maps every row into a
 * TrafficJam. Any other kind takes a Boolean, and when it is true updates the account held by the
 * AccountManager in arg before running the callback in extra. The constructor values must suit the
 * kind, because each branch casts them and fails with ClassCastException on a mismatch.
 */
package nl.talririx.parking.data.database.session.dao

import app.account.AccountManager
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.google.gson.Gson
import nl.talririx.models.data.account.UserAccountFM
import db.trafficjam.TrafficJam2 as TrafficJam
import userprofile.ParseUserProfile
import vehicle3.VehicleProfileManager

/**
 * Shared function object whose behaviour is selected by [kind]:
 * 0 and 1 run database queries on a connection, any other value handles a boolean result.
 */
class NorsavexSessionQueryFunction(
    val kind: Int,
    val arg: Any?,
    val extra: Any?,
) : kotlin.jvm.functions.Function1<Any?, Any?> {
  /**
   * The kind fixes how p1 is read and what comes back: a List of TrafficJam for kind 1, Unit for
   * the fallback, and whatever queryByRowIds returns for kind 0.
   */
  public override operator fun invoke(p1: Any?): Any? = when (kind) {
    0 -> run {
        val _connection: SQLiteConnection = p1 as SQLiteConnection
        NorsavexSessionDao_Impl.queryByRowIds(arg as String, extra as List<*>, _connection)
    }
    1 -> run {
        val _connection: SQLiteConnection = p1 as SQLiteConnection
        // The prepared statement is released in the finally block below, so each exit path after
        // this line closes it.
        val _stmt: SQLiteStatement = _connection.prepare(arg as String)
        try {
        // SQLite parameter indexes start at 1, so extra ["a", "b"] binds "a" to the first
        // placeholder and "b" to the second.
        var _argIndex: Int = 1
        for (_item: String in extra as List<String>) {
          _stmt.bindText(_argIndex, _item)
          _argIndex++
        }
        // Column positions are looked up once before the row loop, and getColumnIndexOrThrow
        // throws if the query does not return a column with that name, so all twenty names must be
        // in the result.
        val _cursorIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
        val _cursorIndexOfLatitude: Int = getColumnIndexOrThrow(_stmt, "latitude")
        val _cursorIndexOfLongitude: Int = getColumnIndexOrThrow(_stmt, "longitude")
        val _cursorIndexOfBearing1: Int = getColumnIndexOrThrow(_stmt, "bearing1")
        val _cursorIndexOfBearing2: Int = getColumnIndexOrThrow(_stmt, "bearing2")
        val _cursorIndexOfCity: Int = getColumnIndexOrThrow(_stmt, "city")
        val _cursorIndexOfRoad: Int = getColumnIndexOrThrow(_stmt, "road")
        val _cursorIndexOfDirectionText: Int = getColumnIndexOrThrow(_stmt, "directionText")
        val _cursorIndexOfPolylineJson: Int = getColumnIndexOrThrow(_stmt, "polylineJson")
        val _cursorIndexOfCountry: Int = getColumnIndexOrThrow(_stmt, "country")
        val _cursorIndexOfMinutesDelay: Int = getColumnIndexOrThrow(_stmt, "minutesDelay")
        val _cursorIndexOfOptimalTime: Int = getColumnIndexOrThrow(_stmt, "optimalTime")
        val _cursorIndexOfActualTime: Int = getColumnIndexOrThrow(_stmt, "actualTime")
        val _cursorIndexOfLengthInMeters: Int = getColumnIndexOrThrow(_stmt, "lengthInMeters")
        val _cursorIndexOfAlertCodes: Int = getColumnIndexOrThrow(_stmt, "alertCodes")
        val _cursorIndexOfShouldSignal: Int = getColumnIndexOrThrow(_stmt, "shouldSignal")
        val _cursorIndexOfFreeText: Int = getColumnIndexOrThrow(_stmt, "freeText")
        val _cursorIndexOfAdditionalJson: Int = getColumnIndexOrThrow(_stmt, "additionalJson")
        val _cursorIndexOfGeoHash: Int = getColumnIndexOrThrow(_stmt, "geoHash")
        val _cursorIndexOfGeoHashes: Int = getColumnIndexOrThrow(_stmt, "geoHashes")
        val _result: MutableList<TrafficJam> = mutableListOf()
        // step returns false once the rows run out, so a query with no matches yields an empty
        // list.
        while (_stmt.step()) {
          val _item_1: TrafficJam
          val _tmpId: String
          _tmpId = _stmt.getText(_cursorIndexOfId)
          val _tmpLatitude: Double
          _tmpLatitude = _stmt.getDouble(_cursorIndexOfLatitude)
          val _tmpLongitude: Double
          _tmpLongitude = _stmt.getDouble(_cursorIndexOfLongitude)
          // Nullable columns are tested with isNull before reading, while id, polylineJson,
          // geoHash, alertCodes and geoHashes are read directly and are expected to hold values.
          val _tmpBearing1: Double?
          if (_stmt.isNull(_cursorIndexOfBearing1)) {
            _tmpBearing1 = null
          } else {
            _tmpBearing1 = _stmt.getDouble(_cursorIndexOfBearing1)
          }
          val _tmpBearing2: Double?
          if (_stmt.isNull(_cursorIndexOfBearing2)) {
            _tmpBearing2 = null
          } else {
            _tmpBearing2 = _stmt.getDouble(_cursorIndexOfBearing2)
          }
          val _tmpCity: String?
          if (_stmt.isNull(_cursorIndexOfCity)) {
            _tmpCity = null
          } else {
            _tmpCity = _stmt.getText(_cursorIndexOfCity)
          }
          val _tmpRoad: String?
          if (_stmt.isNull(_cursorIndexOfRoad)) {
            _tmpRoad = null
          } else {
            _tmpRoad = _stmt.getText(_cursorIndexOfRoad)
          }
          val _tmpDirectionText: String?
          if (_stmt.isNull(_cursorIndexOfDirectionText)) {
            _tmpDirectionText = null
          } else {
            _tmpDirectionText = _stmt.getText(_cursorIndexOfDirectionText)
          }
          val _tmpPolylineJson: String
          _tmpPolylineJson = _stmt.getText(_cursorIndexOfPolylineJson)
          val _tmpCountry: Int
          // Integer columns are read as Long and narrowed with toInt, which keeps only the low 32
          // bits, so a stored 4294967297 becomes 1.
          _tmpCountry = _stmt.getLong(_cursorIndexOfCountry).toInt()
          val _tmpMinutesDelay: Int
          _tmpMinutesDelay = _stmt.getLong(_cursorIndexOfMinutesDelay).toInt()
          val _tmpOptimalTime: Int?
          if (_stmt.isNull(_cursorIndexOfOptimalTime)) {
            _tmpOptimalTime = null
          } else {
            _tmpOptimalTime = _stmt.getLong(_cursorIndexOfOptimalTime).toInt()
          }
          val _tmpActualTime: Int?
          if (_stmt.isNull(_cursorIndexOfActualTime)) {
            _tmpActualTime = null
          } else {
            _tmpActualTime = _stmt.getLong(_cursorIndexOfActualTime).toInt()
          }
          val _tmpLengthInMeters: Float?
          if (_stmt.isNull(_cursorIndexOfLengthInMeters)) {
            _tmpLengthInMeters = null
          } else {
            _tmpLengthInMeters = _stmt.getDouble(_cursorIndexOfLengthInMeters).toFloat()
          }
          val _tmp: String
          _tmp = _stmt.getText(_cursorIndexOfAlertCodes)
          // alertCodes is stored as JSON array text, so a value such as ["A","B"] becomes a
          // two-item list.
          val _tmp_1: Array<String> = Gson().fromJson(_tmp, Array<String>::class.java)
          val _tmpAlertCodes: List<String> = _tmp_1.toList()
          val _tmpShouldSignal: Boolean
          // Any non-zero stored integer counts as true, and 0 counts as false.
          _tmpShouldSignal = _stmt.getLong(_cursorIndexOfShouldSignal).toInt() != 0
          val _tmpFreeText: String?
          if (_stmt.isNull(_cursorIndexOfFreeText)) {
            _tmpFreeText = null
          } else {
            _tmpFreeText = _stmt.getText(_cursorIndexOfFreeText)
          }
          val _tmpAdditionalJson: String?
          if (_stmt.isNull(_cursorIndexOfAdditionalJson)) {
            _tmpAdditionalJson = null
          } else {
            _tmpAdditionalJson = _stmt.getText(_cursorIndexOfAdditionalJson)
          }
          val _tmpGeoHash: String
          _tmpGeoHash = _stmt.getText(_cursorIndexOfGeoHash)
          val _tmp_2: String
          _tmp_2 = _stmt.getText(_cursorIndexOfGeoHashes)
          // geoHashes is decoded from JSON array text in the same way as alertCodes.
          val _tmp_3: Array<String> = Gson().fromJson(_tmp_2, Array<String>::class.java)
          val _tmpGeoHashes: List<String> = _tmp_3.toList()
          // The arguments are positional, so their order must match the TrafficJam constructor.
          _item_1 =
              TrafficJam(_tmpId,_tmpLatitude,_tmpLongitude,_tmpBearing1,_tmpBearing2,_tmpCity,_tmpRoad,_tmpDirectionText,_tmpPolylineJson,_tmpCountry,_tmpMinutesDelay,_tmpOptimalTime,_tmpActualTime,_tmpLengthInMeters,_tmpAlertCodes,_tmpShouldSignal,_tmpFreeText,_tmpAdditionalJson,_tmpGeoHash,_tmpGeoHashes)
          _result.add(_item_1)
        }
        _result
        } finally {
          _stmt.close()
        }
    }
    else -> {
      // p1 must be a Boolean, and false skips both account updates.
      if ((p1 as Boolean)) {
        val manager = arg as AccountManager
        // The account is read as UserAccountFM for syncing and read again below as
        // ParseUserProfile for the vehicle profile, and each read is null-checked on its own.
        val userAccount: UserAccountFM? = manager.userAccount
        if (userAccount != null) {
          userAccount.syncStatistics(manager.context, true)
        }
        // The current profile from VehicleProfileManager for the manager's context is copied onto
        // the account here.
        val profile: ParseUserProfile? = manager.userAccount
        if (profile != null) {
          profile.setVehicleProfileType(VehicleProfileManager.getInstance(manager.context).currentProfile)
        }
      }

      (extra as kotlin.jvm.functions.Function0<Unit>).invoke()
      // The callback in extra has already run by this point, whether p1 was true or false, and the
      // branch then yields Unit.
      Unit
    }
  }
}
