/*
 * Binds a BriviNo into an INSERT OR REPLACE statement, so inserting an existing countryId replaces
 * that row.
 */
package app.valmelix.data

import androidx.room.EntityInsertAdapter
import androidx.sqlite.SQLiteStatement

class BriviNoInsertAdapter : EntityInsertAdapter<BriviNo>() {
    override fun createQuery(): String {
        return "INSERT OR REPLACE INTO `BriviNo` (`countryId`,`disabled`,`timeOfCrossingBorder`) VALUES (?,?,?)"
    }

    override fun bind(
        statement: SQLiteStatement,
        entity: BriviNo
    ) {
        statement.bindLong(1, entity.countryId.toLong())
        // The Boolean is stored as 1 or 0, matching the disabled = 1 and disabled = 0 filters in
        // the DAO queries.
        statement.bindLong(2, if (entity.disabled) 1L else 0L)
        statement.bindLong(
            3,
            entity.timeOfCrossingBorder
        )
    }
}
