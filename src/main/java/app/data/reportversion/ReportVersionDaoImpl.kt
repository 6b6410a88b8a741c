/*
 * Implements the report-version DAO on Room. Insert and delete run through performSuspending with
 * a writable connection inside a transaction. The lookup delegates to ReportVersionQuery as a
 * read-only call without a transaction.
 */
package app.data.reportversion

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement

/**
 * Room-backed implementation of [ReportVersionDao].
 */
class ReportVersionDaoImpl(
    private val database: RoomDatabase,
) : ReportVersionDao {

    /**
     * The adapter's INSERT OR REPLACE overwrites a conflicting existing row instead of failing.
     */
    internal val insertAdapter: EntityInsertAdapter<ReportVersionEntity> = ReportVersionInsertAdapter()

    override suspend fun insertReportVersion(reportVersion: ReportVersionEntity) {
        performSuspending(database, false, true) { connection ->
            insertAdapter.insert(connection, reportVersion)
        }
    }

    override suspend fun deleteByReportType(reportType: Int) {
        // Removes the rows of this report type for every country at once.
        performSuspending(database, false, true) { connection ->
            val statement = connection.prepare("DELETE FROM reportVersion WHERE reportType = ?")
            // The statement is closed in finally, even when binding or stepping throws.
            try {
                statement.bindLong(1, reportType.toLong())
                statement.step()
            } finally { statement.close() }
        }
    }

    override suspend fun getVersion(reportType: Int, country: Int): Long? {
        // Returns null when no row exists for the pair or its version is null.
        return performSuspending(database, true, false, ReportVersionQuery(reportType, country))
    }

    private class ReportVersionInsertAdapter : EntityInsertAdapter<ReportVersionEntity>() {
        override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `reportVersion` (`reportType`,`country`,`version`) VALUES (?,?,?)"
        }

        /**
         * Bind indices are 1-based and follow the column order in createQuery: type, country,
         * version.
         */
        override fun bind(statement: SQLiteStatement, entity: ReportVersionEntity) {
            statement.bindLong(1, entity.reportType.toLong())
            statement.bindLong(2, entity.country.toLong())
            statement.bindLong(3, entity.version.toLong())
        }
    }
}
