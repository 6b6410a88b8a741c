/*
 * Counts avgSpeedChecks rows for one country on a raw SQLiteConnection, using the same SQL as
 * countByCountry.
 */
package avgspeed.storage

import androidx.sqlite.SQLiteConnection

internal class CountByCountryQuery(
    private val country: Int,
) : (SQLiteConnection) -> Int {
    override fun invoke(connection: SQLiteConnection): Int {
        val statement = connection.prepare("SELECT COUNT(*) FROM avgSpeedChecks WHERE country = ?")
        return try {
            statement.bindLong(1, country.toLong())
            // If step yields no row, the count falls back to 0.
            if (statement.step()) statement.getLong(0).toInt() else 0
        } finally {
            // The statement is closed even when binding or stepping throws.
            statement.close()
        }
    }
}
