/*
 * Depending on writeMode, either reads one destination row by location name from a
 * SQLiteConnection, or tests a cache item against the same string. In mode 0 the prepared
 * statement is closed in a finally block whether the read returns or throws. The result is null
 * when no row matched.
 */
package app.db.queries

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmcore.models.data.traces.CysaVikCacheItem

/**
 * Mode 0 fetches a destination by its location name; any other mode checks whether
 * a [CysaVikCacheItem] has the given string as report id.
 */
class DestinationNameQuery(private val nameHash: String, private val writeMode: Int) : (Any?) -> Any? {
  /**
   * p1 must be a SQLiteConnection in mode 0 and a CysaVikCacheItem otherwise; another type
   * throws ClassCastException.
   */
  override fun invoke(p1: Any?): Any? {
    // The non-zero branch compares reportId with nameHash by value, touches no database and
    // returns a Boolean.
    when (writeMode) {
      0 -> {
        val connection = p1 as SQLiteConnection
        // Only the first row is read, so when several rows share a locationName, the one returned
        // depends on the order SQLite yields.
        val query= "SELECT * FROM destinations WHERE locationName = ?"
        val stmt= connection.prepare(query)

        try {
          stmt.bindText(1, nameHash)
          // Column indices are resolved by name, and the lookup throws if any column is absent
          // from the result.
          val idA= getColumnIndexOrThrow(stmt, "destinationID")

          val idB= getColumnIndexOrThrow(stmt, "locationName")

          val idC= getColumnIndexOrThrow(stmt, "destinationLatitude")

          val idD= getColumnIndexOrThrow(stmt, "estinationLongitude")

          val idE= getColumnIndexOrThrow(stmt, "destinationGroupEnum")

          val idF= getColumnIndexOrThrow(stmt, "timeMillisec")

          val idG= getColumnIndexOrThrow(stmt, "searchString")

          val idH= getColumnIndexOrThrow(stmt, "details")

          val idI= getColumnIndexOrThrow(stmt, "name")

          var result: Destination?
          if (stmt.step()) {
            result= Destination()
            result.setDestinationID(stmt.getLong(idA));
            result.setLocationName(stmt.getText(idB));
            // Latitude, longitude and name may be NULL and then become null; destinationGroupEnum
            // is narrowed from long to Int.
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

      else -> return (p1 as CysaVikCacheItem).reportId == nameHash
    }
  }
}
