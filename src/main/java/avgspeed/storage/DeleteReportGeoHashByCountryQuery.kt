/*
 * Deletes a country's reportGeoHash rows with reportType 5 on a raw SQLiteConnection, using the
 * same SQL as deleteReportGeoHashesByCountry.
 */
package avgspeed.storage

import androidx.sqlite.SQLiteConnection

internal class DeleteReportGeoHashByCountryQuery(
    private val country: Int,
) : (SQLiteConnection) -> Unit {
    override fun invoke(connection: SQLiteConnection) {
        val statement = connection.prepare("DELETE FROM reportGeoHash WHERE reportType = 5 AND country = ?")
        try {
            statement.bindLong(1, country.toLong())
            // One step runs the DELETE, which returns no rows.
            statement.step()
        } finally {
            statement.close()
        }
    }
}
