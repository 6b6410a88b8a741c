/*
 * Adds one reportGeoHash index row for a report, geohash and country on a raw SQLiteConnection,
 * using the same SQL as insertReportGeoHash.
 */
package avgspeed.storage

import androidx.sqlite.SQLiteConnection

internal class InsertReportGeoHashQuery(
    private val reportId: String,
    private val geoHash: String,
    private val country: Int,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val statement =
            connection.prepare(
                "INSERT OR IGNORE INTO reportGeoHash (reportId, reportType, geoHash, country) VALUES(?, 5, ?, ?)",
            )
        try {
            // Placeholders are numbered from 1; reportType is the literal 5, so only three values
            // are bound.
            statement.bindText(1, reportId)
            statement.bindText(2, geoHash)
            statement.bindLong(3, country.toLong())
            // Because of OR IGNORE, a row that breaks a table constraint is skipped and no error
            // is raised.
            statement.step()
        } finally {
            // The statement is closed even if a bind or step throws.
            statement.close()
        }
    }
}
