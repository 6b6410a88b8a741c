/*
 * Prepares an UPDATE OR ABORT for one destinations row and binds a Destination into it. Parameters
 * 1 to 9 set every column, in the same order as the insert adapter. Parameter 10 repeats
 * destinationID for the WHERE clause, so the row is found by the same id it is set to, and an id
 * with no row changes nothing. OR ABORT makes a constraint violation fail the statement.
 */
package app.db.queries

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import nl.talririx.fmcore.models.data.destinations.Destination

public class DestinationUpdateAdapter : EntityDeleteOrUpdateAdapter<Destination>() {
    protected override fun createQuery(): String =
            "UPDATE OR ABORT `destinations` SET `destinationID` = ?,`locationName` = ?,`destinationLatitude` = ?,`estinationLongitude` = ?,`destinationGroupEnum` = ?,`timeMillisec` = ?,`searchString` = ?,`details` = ?,`name` = ? WHERE `destinationID` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Destination) {
        statement.bindLong(1, entity.destinationID)
        statement.bindText(2, entity.locationName)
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
        // Index 10 is the WHERE placeholder, not a tenth column.
        statement.bindLong(10, entity.destinationID)
    }
}
