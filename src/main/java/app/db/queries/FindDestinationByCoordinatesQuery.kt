/*
 * Runs a SELECT on the given SQLiteConnection that matches both coordinates and maps the first
 * matching row into a Destination, returning null when none matched. The statement is closed in a
 * finally block on every exit, including a throw from binding or from a missing column.
 */
package app.db.queries

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import nl.talririx.fmcore.models.data.destinations.Destination

/**
 * Looks up a destination entry by exact coordinates.
 * Returns a Destination object, or null when none matched.
 */
class FindDestinationByCoordinatesQuery(private val latitude: Double, private val longitude: Double) : (SQLiteConnection) -> Destination? {
  /**
   * Executes the prepared SQL statement with the given connection.
   */
  override fun invoke(connection: SQLiteConnection): Destination? {
    // Doubles are compared with exact equality, so 52.1 does not match a stored 52.1000001, and a
    // row with NULL in either column never matches.
    val sql= "SELECT * FROM destinations WHERE destinationLatitude = ? AND estinationLongitude = ?"
    val statement= connection.prepare(sql)

    try {
      // Bind positions follow the placeholder order: latitude first, longitude second.
      statement.bindDouble(1, latitude)
      statement.bindDouble(2, longitude)
      val idx0= getColumnIndexOrThrow(statement, "destinationID")

      val idx1= getColumnIndexOrThrow(statement, "locationName")

      val idx2= getColumnIndexOrThrow(statement, "destinationLatitude")

      val idx3= getColumnIndexOrThrow(statement, "estinationLongitude")

      val idx4= getColumnIndexOrThrow(statement, "destinationGroupEnum")

      val idx5= getColumnIndexOrThrow(statement, "timeMillisec")

      val idx6= getColumnIndexOrThrow(statement, "searchString")

      val idx7= getColumnIndexOrThrow(statement, "details")

      val idx8= getColumnIndexOrThrow(statement, "name")

      // Only one step is taken, so when several rows sit at the same point, just the first one
      // SQLite returns is mapped.
      var result: Destination?
      if (statement.step()) {
        result= Destination()
        result.setDestinationID(statement.getLong(idx0));
        result.setLocationName(statement.getText(idx1));
        if (statement.isNull(idx2)) {
          result.setDestinationLatitude(null);
        } else {
          result.setDestinationLatitude(statement.getDouble(idx2));
        }
        if (statement.isNull(idx3)) {
          result.setDestinationLongitude(null);
        } else {
          result.setDestinationLongitude(statement.getDouble(idx3));
        }
        // toInt keeps only the low 32 bits of the stored group value.
        result.setDestinationGroupEnum(statement.getLong(idx4).toInt());
        result.setTimeMillisec(statement.getLong(idx5));
        result.setSearchString(statement.getText(idx6));
        result.setDetails(statement.getText(idx7));
        if (statement.isNull(idx8)) {
          result.setName(null);
        } else {
          result.setName(statement.getText(idx8));
        }
      } else {
        result= null
      }
      return result
    } finally {
      statement.close()
    }
  }
}
