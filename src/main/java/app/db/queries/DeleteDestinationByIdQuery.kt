package app.db.queries

import androidx.sqlite.SQLiteConnection

/**
 * Removes a destination entry by destinationID.
 */
class DeleteDestinationByIdQuery(private val destinationId: Long) : (SQLiteConnection) -> Unit {

  /**
   * Executes the DELETE operation.
   */
  override fun invoke(connection: SQLiteConnection) {
    val sql = "DELETE FROM destinations WHERE destinationID = ?"
    val stmt= connection.prepare(sql)

    try {
      // An id with no row deletes nothing; the statement is closed even if binding or stepping
      // throws.
      stmt.bindLong(1, destinationId)
      stmt.step()
    } finally {
      stmt.close()
    }
    return Unit
  }
}
