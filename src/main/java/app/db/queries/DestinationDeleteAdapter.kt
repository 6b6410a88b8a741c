/*
 * Deletes one destinations row, matched only by destinationID. The entity's other fields are not
 * bound and do not affect which row is removed.
 */
package app.db.queries

import androidx.room.EntityDeleteOrUpdateAdapter
import androidx.sqlite.SQLiteStatement
import nl.talririx.fmcore.models.data.destinations.Destination

public class DestinationDeleteAdapter : EntityDeleteOrUpdateAdapter<Destination>() {
    protected override fun createQuery(): String = "DELETE FROM `destinations` WHERE `destinationID` = ?"

    protected override fun bind(statement: SQLiteStatement, entity: Destination) {
        statement.bindLong(1, entity.destinationID)
    }
}
