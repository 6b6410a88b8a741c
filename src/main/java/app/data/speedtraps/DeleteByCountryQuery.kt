/*
 * Deletes every row of one country on a given connection; a single step() runs the DELETE, and the
 * statement is closed even if it throws.
 */
package app.data.speedtraps

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class DeleteByCountryQuery(
	private val country: Int,
) : Function1<SQLiteConnection, Unit> {
	override operator fun invoke(_connection: SQLiteConnection) {
		val _sql: String = "DELETE FROM speedTraps WHERE country = ?"
		val _stmt: SQLiteStatement = _connection.prepare(_sql)
		try {
			var _argIndex: Int = 1
			_stmt.bindLong(_argIndex, country.toLong())
			_stmt.step()
		} finally {
			_stmt.close()
		}
	}
}
