/*
 * Binds a BriviNo into an UPDATE OR ABORT that rewrites the row whose countryId matches; a
 * constraint conflict aborts the statement.
 */
package app.valmelix.data

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement

class BriviNoUpdateAdapter : EntityDeleteOrUpdateAdapter<BriviNo>() {
    override fun createQuery(): String {
        return "UPDATE OR ABORT `BriviNo` SET `countryId` = ?,`disabled` = ?,`timeOfCrossingBorder` = ? WHERE `countryId` = ?"
    }

    override fun bind(
        statement: SQLiteStatement,
        entity: BriviNo
    ) {
        statement.bindLong(1, entity.countryId.toLong())
        statement.bindLong(2, if (entity.disabled) 1L else 0L)
        statement.bindLong(
            3,
            entity.timeOfCrossingBorder
        )
        // countryId is bound twice, once as a SET value and once for the WHERE clause, so the key
        // is rewritten to itself.
        statement.bindLong(4, entity.countryId.toLong())
    }
}
