/*
 * Deletes every incident row whose apiSource and country both match. It binds the two ints as
 * longs into a prepared statement and closes that statement even if binding or stepping throws.
 */
package app.db.incidents

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

internal class DeleteIncidentsByApiSourceQuery(
  private val apiSource: Int,
  private val country: Int,
) : (SQLiteConnection) -> Unit {
  override fun invoke(connection: SQLiteConnection) {
    val _stmt: SQLiteStatement = connection.prepare("DELETE FROM incidents WHERE apiSource = ? AND country = ?")
    try {
      var _argIndex: Int = 1
      _stmt.bindLong(_argIndex, apiSource.toLong())
      _argIndex = 2
      _stmt.bindLong(_argIndex, country.toLong())
      _stmt.step()
    } finally {
      _stmt.close()
    }
  }
}
