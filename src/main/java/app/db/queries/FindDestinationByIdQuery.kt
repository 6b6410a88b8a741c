/*
 * Runs a SELECT by destinationID on the given SQLiteConnection and maps the row into a Destination
 * column by column, through indices looked up by name. The statement is closed in a finally block,
 * so it is released on a return, a null result or a thrown error alike.
 */
package app.db.queries

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import nl.talririx.fmcore.models.data.destinations.Destination

/**
 * Fetches the destination info for ID.
 */
class FindDestinationByIdQuery(private val destinationId: Long) : (SQLiteConnection) -> Destination? {
  /**
   * Executes the SELECT query; returns null when no destination matched.
   */
  override fun invoke(connection: SQLiteConnection): Destination? {
    val sql= "SELECT * FROM destinations WHERE destinationID = ?"
    val stmt= connection.prepare(sql)

    try {
      // The id is the only bound parameter; an id with no row gives null, not an exception.
      stmt.bindLong(1, destinationId)
      // getColumnIndexOrThrow throws if the result lacks a named column, which ends the call
      // before any row is read.
      val idx0= getColumnIndexOrThrow(stmt, "destinationID")

      val idx1= getColumnIndexOrThrow(stmt, "locationName")

      val idx2= getColumnIndexOrThrow(stmt, "destinationLatitude")

      val idx3= getColumnIndexOrThrow(stmt, "estinationLongitude")

      val idx4= getColumnIndexOrThrow(stmt, "destinationGroupEnum")

      val idx5= getColumnIndexOrThrow(stmt, "timeMillisec")

      val idx6= getColumnIndexOrThrow(stmt, "searchString")

      val idx7= getColumnIndexOrThrow(stmt, "details")

      val idx8= getColumnIndexOrThrow(stmt, "name")

      var result: Destination?
      if (stmt.step()) {
        result= Destination()
        result.setDestinationID(stmt.getLong(idx0));
        result.setLocationName(stmt.getText(idx1));
        // Only latitude, longitude and name are checked for NULL; destinationGroupEnum is narrowed
        // to Int with toInt.
        if (stmt.isNull(idx2)) {
          result.setDestinationLatitude(null);
        } else {
          result.setDestinationLatitude(stmt.getDouble(idx2));
        }
        if (stmt.isNull(idx3)) {
          result.setDestinationLongitude(null);
        } else {
          result.setDestinationLongitude(stmt.getDouble(idx3));
        }
        result.setDestinationGroupEnum(stmt.getLong(idx4).toInt());
        result.setTimeMillisec(stmt.getLong(idx5));
        result.setSearchString(stmt.getText(idx6));
        result.setDetails(stmt.getText(idx7));
        if (stmt.isNull(idx8)) {
          result.setName(null);
        } else {
          result.setName(stmt.getText(idx8));
        }
      } else {
        result= null
      }
      return result
    } finally {
      stmt.close()
    }
  }
}
