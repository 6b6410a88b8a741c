package androidx.room

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

/** R8-merged Room statement; kind 1 (the one ProfileCallback runs) deletes every car profile and returns the rows changed. */
class DeleteAllCarProfilesStatement(@JvmField val kind: Int) : (SQLiteConnection) -> Int {
    override fun invoke(_connection: SQLiteConnection): Int {
        val _stmt = _connection.prepare("DELETE FROM CarVehicleProfile")
        try {
            _stmt.step()
            return getTotalChangedRows(_connection)
        } finally {
            _stmt.close()
        }
    }
}
