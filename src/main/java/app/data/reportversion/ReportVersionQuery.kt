package app.data.reportversion

import androidx.sqlite.SQLiteConnection

/**
 * Reads the stored version for one report type and country as a function that performSuspending
 * runs on a connection.
 */
class ReportVersionQuery(private val reportType: Int, private val country: Int) :
    (SQLiteConnection) -> Long? {

    override fun invoke(connection: SQLiteConnection): Long? {
        val statement = connection.prepare("SELECT version FROM reportVersion WHERE reportType = ? AND country = ?")
        try {
            statement.bindLong(1, reportType.toLong())
            statement.bindLong(2, country.toLong())
            // step() is false when no row matches, so a missing row and a null version both give
            // null.
            return if (statement.step() && !statement.isNull(0)) statement.getLong(0) else null
        } finally { statement.close() }
    }
}
