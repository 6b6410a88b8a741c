/*
 * Runs one of two fixed SQLite reads on a Room connection, chosen by selector, with the
 * constructor's argument bound as the only parameter. Selector 0 selects every destinations row
 * whose group matches the argument, newest timeMillisec first, and maps each row into a
 * Destination. Any other selector looks up at most one BriviNo row by countryId and yields null
 * when none matches. The object is itself a function of the connection, so a caller hands it to
 * Room's performBlocking or performSuspending, which supplies the connection. Both branches close
 * their prepared statement before returning or throwing.
 */
package app.db.queries

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.valmelix.data.BriviNo
import nl.talririx.fmcore.models.data.destinations.Destination

/**
 * argument is the group value for selector 0 and the countryId for every other selector. Neither
 * is checked, so an unknown group or country just gives an empty list or null.
 */
internal class ConnectionQueryFunction(
    private val argument: Int,
    private val selector: Int
) : (SQLiteConnection) -> Any? {
    /**
     * The return type depends on selector: a List<Destination> for 0, otherwise a BriviNo
     * or null. Callers must cast to the type their selector yields.
     */
    override fun invoke(connection: SQLiteConnection): Any? {
        val argument = this.argument
        when (selector) {
            // DestinationDaoImpl.getDestinationsByGroup uses this branch and casts the Any? result
            // back to List<Destination>.
            0 -> {
            val _stmt = connection.prepare("SELECT * FROM destinations WHERE destinationGroupEnum = ? ORDER BY timeMillisec DESC")
            try {
                var _argIndex = 1
                // SQLite parameters are 1-based, so the single ? sits at index 1. The Int is
                // widened to Long because integers are bound as Long.
                _stmt.bindLong(_argIndex, argument.toLong())
                // Column positions are resolved by name once, before the row loop, so the column
                // order of SELECT * does not matter. A column absent from the result makes
                // getColumnIndexOrThrow throw before any row is read.
                val _columnIndexOfDestinationID = getColumnIndexOrThrow(_stmt, "destinationID")
                val _columnIndexOfLocationName = getColumnIndexOrThrow(_stmt, "locationName")
                val _columnIndexOfDestinationLatitude = getColumnIndexOrThrow(_stmt, "destinationLatitude")
                val _columnIndexOfDestinationLongitude = getColumnIndexOrThrow(_stmt, "estinationLongitude")
                val _columnIndexOfDestinationGroupEnum = getColumnIndexOrThrow(_stmt, "destinationGroupEnum")
                val _columnIndexOfTimeMillisec = getColumnIndexOrThrow(_stmt, "timeMillisec")
                val _columnIndexOfSearchString = getColumnIndexOrThrow(_stmt, "searchString")
                val _columnIndexOfDetails = getColumnIndexOrThrow(_stmt, "details")
                val _columnIndexOfName = getColumnIndexOrThrow(_stmt, "name")
                val _result = mutableListOf<Destination>()
                // step() moves to the next row and returns false after the last one. A query with
                // no rows therefore returns an empty list, not null.
                while (_stmt.step()) {
                    val _item: Destination
                    val _tmpDestinationID: Long
                    _tmpDestinationID = _stmt.getLong(_columnIndexOfDestinationID)
                    val _tmpLocationName: String
                    // locationName, searchString and details are read without a null check,
                    // matching their non-null Kotlin types.
                    _tmpLocationName = _stmt.getText(_columnIndexOfLocationName)
                    // Latitude, longitude and name are tested with isNull first, so a SQL NULL
                    // becomes Kotlin null instead of a default number or text.
                    val _tmpDestinationLatitude: Double?
                    if (_stmt.isNull(_columnIndexOfDestinationLatitude)) {
                        _tmpDestinationLatitude = null
                    } else {
                        _tmpDestinationLatitude = _stmt.getDouble(_columnIndexOfDestinationLatitude)
                    }
                    val _tmpDestinationLongitude: Double?
                    if (_stmt.isNull(_columnIndexOfDestinationLongitude)) {
                        _tmpDestinationLongitude = null
                    } else {
                        _tmpDestinationLongitude = _stmt.getDouble(_columnIndexOfDestinationLongitude)
                    }
                    val _tmpDestinationGroupEnum: Int
                    // The group column is read as Long and narrowed with toInt, the reverse of how
                    // the argument was bound.
                    _tmpDestinationGroupEnum = _stmt.getLong(_columnIndexOfDestinationGroupEnum).toInt()
                    val _tmpTimeMillisec: Long
                    _tmpTimeMillisec = _stmt.getLong(_columnIndexOfTimeMillisec)
                    val _tmpSearchString: String
                    _tmpSearchString = _stmt.getText(_columnIndexOfSearchString)
                    val _tmpDetails: String
                    _tmpDetails = _stmt.getText(_columnIndexOfDetails)
                    val _tmpName: String?
                    if (_stmt.isNull(_columnIndexOfName)) {
                        _tmpName = null
                    } else {
                        _tmpName = _stmt.getText(_columnIndexOfName)
                    }
                    _item =
                        Destination().apply {
                            destinationID = _tmpDestinationID
                            locationName = _tmpLocationName
                            destinationLatitude = _tmpDestinationLatitude
                            destinationLongitude = _tmpDestinationLongitude
                            destinationGroupEnum = _tmpDestinationGroupEnum
                            timeMillisec = _tmpTimeMillisec
                            searchString = _tmpSearchString
                            details = _tmpDetails
                            name = _tmpName
                        }
                    _result.add(_item)
                }
                return _result
            } finally {
                _stmt.close()
            }
        }
        else -> {
            // LIMIT 1 stops after the first match, so duplicate countryId rows still give at most
            // one result.
            val _stmt = connection.prepare("SELECT * FROM BriviNo WHERE countryId = ? LIMIT 1")
            try {
                var _argIndex = 1
                _stmt.bindLong(_argIndex, argument.toLong())
                val _columnIndexOfCountryId = getColumnIndexOrThrow(_stmt, "countryId")
                val _columnIndexOfDisabled = getColumnIndexOrThrow(_stmt, "disabled")
                val _columnIndexOfTimeOfCrossingBorder = getColumnIndexOrThrow(_stmt, "timeOfCrossingBorder")
                val _result: BriviNo?
                if (_stmt.step()) {
                    val _tmpCountryId: Int
                    _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId).toInt()
                    val _tmpDisabled: Boolean
                    val _tmp: Int
                    _tmp = _stmt.getLong(_columnIndexOfDisabled).toInt()
                    // disabled is stored as an integer, and any non-zero value counts as true: 0
                    // gives false, while 1 or 2 give true.
                    _tmpDisabled = _tmp != 0
                    val _tmpTimeOfCrossingBorder: Long
                    _tmpTimeOfCrossingBorder = _stmt.getLong(_columnIndexOfTimeOfCrossingBorder)
                    _result =
                        BriviNo(_tmpCountryId,_tmpDisabled,_tmpTimeOfCrossingBorder)
                } else {
                    _result = null
                }
                return _result
            } finally {
                _stmt.close()
            }
        }
        }

    }
}
