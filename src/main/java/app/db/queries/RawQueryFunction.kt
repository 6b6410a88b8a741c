/*
 * Runs a RoomRawQuery on a connection. It prepares sql, lets the query bind its own arguments, and
 * maps every result row to an HmpRecord with RoadSegmentDaoImpl.mapRow. use closes the statement
 * even when mapping throws.
 */
package app.db.queries

import androidx.room.RoomRawQuery
import androidx.sqlite.SQLiteConnection
import app.data.hmp.HmpRecord

internal class RawQueryFunction(
    public val sql: String,
    public val query: RoomRawQuery,
    public val owner: RoadSegmentDaoImpl
) : (SQLiteConnection) -> List<HmpRecord> {
    override fun invoke(connection: SQLiteConnection): List<HmpRecord> =
        connection.prepare(sql).use {
            query.getBindingFunction().invoke(it)
            val _result = arrayListOf<HmpRecord>()
            while (it.step()) {
                _result.add(RoadSegmentDaoImpl.mapRow(it))
            }
            _result
        }
}
