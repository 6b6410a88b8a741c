/*
 * Counts one country's rows on a given connection; COUNT(*) returns one row even with no matches,
 * so the result is then 0.
 */
package app.data.speedtraps

import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement

class CountByCountryQuery(
	private val country: Int,
) : Function1<SQLiteConnection, Int> {
	override operator fun invoke(_connection: SQLiteConnection): Int {
		val _sql: String = "SELECT COUNT(*) FROM speedTraps WHERE country = ?"
		val _stmt: SQLiteStatement = _connection.prepare(_sql)
		try {
			var _argIndex: Int = 1
			_stmt.bindLong(_argIndex, country.toLong())
			val _result: Int
			if (_stmt.step()) {
				_result = _stmt.getLong(0).toInt()
			} else {
				_result = 0
			}
			return _result
		} finally {
			// Runs even when binding or stepping throws.
			_stmt.close()
		}
	}
}
