/*
 * Prepares the insert-or-replace statement for a Destination and binds its nine fields in the
 * statement's column order. In the SQL, nullif(?, 0) turns an id of 0 into NULL, so for an INTEGER
 * PRIMARY KEY column SQLite assigns a new id. A non-zero id that already exists replaces that row
 * instead.
 */
package app.db.queries

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement
import nl.talririx.fmcore.models.data.destinations.Destination

public class DestinationInsertAdapter : EntityInsertAdapter<Destination>() {
    protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `destinations` (`destinationID`,`locationName`,`destinationLatitude`,`estinationLongitude`,`destinationGroupEnum`,`timeMillisec`,`searchString`,`details`,`name`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)"

    protected override fun bind(statement: SQLiteStatement, entity: Destination) {
        statement.bindLong(1, entity.destinationID)
        statement.bindText(2, entity.locationName)
        // Nullable latitude, longitude and name bind SQL NULL rather than a default value, so
        // reading the row back yields null again.
        val _tmpDestinationLatitude: Double? = entity.destinationLatitude
        if (_tmpDestinationLatitude == null) {
            statement.bindNull(3)
        } else {
            statement.bindDouble(3, _tmpDestinationLatitude)
        }
        val _tmpDestinationLongitude: Double? = entity.destinationLongitude
        if (_tmpDestinationLongitude == null) {
            statement.bindNull(4)
        } else {
            statement.bindDouble(4, _tmpDestinationLongitude)
        }
        statement.bindLong(5, entity.destinationGroupEnum.toLong())
        statement.bindLong(6, entity.timeMillisec)
        statement.bindText(7, entity.searchString)
        statement.bindText(8, entity.details)
        val _tmpName: String? = entity.name
        if (_tmpName == null) {
            statement.bindNull(9)
        } else {
            statement.bindText(9, _tmpName)
        }
    }
}
