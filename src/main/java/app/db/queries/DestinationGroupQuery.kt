/*
 * Runs one of two statements on the SQLiteConnection given as p1, chosen by writeMode, with
 * groupId bound as the only parameter in both. Mode 0 reads the newest row of a group into a
 * Destination, or returns null when there is none. The other mode deletes and returns Unit. In
 * both modes the prepared statement is closed in a finally block, including when binding or
 * reading throws.
 */
package app.db.queries

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import nl.talririx.fmcore.models.data.destinations.Destination

/**
 * Mode 0 loads the most recent destination of a group; any other mode deletes the
 * reportGeoHash rows of report type 3 for the given country.
 */
class DestinationGroupQuery(private val groupId: Int, private val writeMode: Int) : (Any?) -> Any? {
  /**
   * Executes the prepared SQL statement with the given connection.
   */
  override fun invoke(p1: Any?): Any? {
    val connection = p1 as SQLiteConnection
    when (writeMode) {
      0 -> {
        var result: Destination?
        val query= "SELECT * FROM destinations WHERE destinationGroupEnum = ? " +
            "ORDER BY timeMillisec DESC LIMIT 1"
        val stmt= connection.prepare(query)

        try {
          stmt.bindLong(1, groupId.toLong())
          // Each lookup throws when the statement has no column of that name, before any row is
          // stepped.
          val idA= getColumnIndexOrThrow(stmt, "destinationID")

          val idB= getColumnIndexOrThrow(stmt, "locationName")

          val idC= getColumnIndexOrThrow(stmt, "destinationLatitude")

          val idD= getColumnIndexOrThrow(stmt, "estinationLongitude")

          val idE= getColumnIndexOrThrow(stmt, "destinationGroupEnum")

          val idF= getColumnIndexOrThrow(stmt, "timeMillisec")

          val idG= getColumnIndexOrThrow(stmt, "searchString")

          val idH= getColumnIndexOrThrow(stmt, "details")

          val idI= getColumnIndexOrThrow(stmt, "name")

          if (stmt.step()) {
            result= Destination()
            result.setDestinationID(stmt.getLong(idA));
            result.setLocationName(stmt.getText(idB));
            // Latitude, longitude and name are checked for NULL and passed on as null; the other
            // columns are read without a check.
            if (stmt.isNull(idC)) {
              result.setDestinationLatitude(null);
            } else {
              result.setDestinationLatitude(stmt.getDouble(idC));
            }
            if (stmt.isNull(idD)) {
              result.setDestinationLongitude(null);
            } else {
              result.setDestinationLongitude(stmt.getDouble(idD));
            }
            // The stored long is narrowed with toInt, which keeps only its low 32 bits.
            result.setDestinationGroupEnum(stmt.getLong(idE).toInt());
            result.setTimeMillisec(stmt.getLong(idF));
            result.setSearchString(stmt.getText(idG));
            result.setDetails(stmt.getText(idH));
            if (stmt.isNull(idI)) {
              result.setName(null);
            } else {
              result.setName(stmt.getText(idI));
            }
          } else {
            result= null
          }
          return result
        } finally {
          stmt.close()
        }
      }

      else -> {
        val query= "DELETE FROM reportGeoHash WHERE reportType = 3 AND country " + "= ?"
        val stmt= connection.prepare(query)

        try {
          // In this branch groupId is bound as the country value.
          stmt.bindLong(1, groupId.toLong())
          stmt.step()
        } finally {
          stmt.close()
        }
        return Unit
      }
    }
  }
}
