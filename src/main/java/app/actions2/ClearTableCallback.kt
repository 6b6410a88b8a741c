package app.actions2

import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection

/** R8-merged Room statement; kind 2 (the one ProfileCallback runs) deletes every truck profile and returns the rows changed. */
class ClearTableCallback(@JvmField val kind: Int) : (SQLiteConnection) -> Int {
    override fun invoke(_connection: SQLiteConnection): Int {
        val _stmt = _connection.prepare("DELETE FROM TruckVehicleProfile")
        try {
            _stmt.step()
            return getTotalChangedRows(_connection)
        } finally {
            _stmt.close()
        }
    }
}
