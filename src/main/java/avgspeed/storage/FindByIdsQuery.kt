/*
 * Turns the rows of one findByIds query back into entities: the ids are bound to the prepared
 * statement, column positions are resolved by name, and each step reads one row through null-aware
 * helpers.
 */
package avgspeed.storage

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import com.google.gson.Gson

/**
 * findByIds: runs [sql] (one placeholder per id) with the ids bound in list order and maps each
 * avgSpeedChecks row to an entity. Returns an empty list when nothing matches.
 */
class FindByIdsQuery(private val sql: String, private val ids: List<String>) : Function1<SQLiteConnection, List<AvgSpeedCheckEntity>> {
    override fun invoke(_connection: SQLiteConnection): List<AvgSpeedCheckEntity> {
        val _stmt = _connection.prepare(sql)
        try {
            // SQLite parameters start at 1, and the number of ids must match the placeholders the
            // DAO appended.
            var _argIndex = 1
            for (_item in ids) {
                _stmt.bindText(_argIndex, _item)
                _argIndex++
            }
            // Indices are resolved once, by name, so idx[i] follows this list rather than the
            // table's layout; an absent column throws.
            val idx = listOf("id", "polylineJson", "latitude", "longitude", "bearing1", "bearing2", "city", "directionText", "road", "country",
                "roadType", "lengthInMeters", "maxSpeedDay", "maxSpeedNight", "avgSpeedIsRelevant", "segmentsJson", "geoHash", "geoHashes")
                .map { getColumnIndexOrThrow(_stmt, it) }
            val _result = ArrayList<AvgSpeedCheckEntity>()
            while (_stmt.step()) {
                // These keep SQL NULL as null for the nullable fields.
                fun text(i: Int): String? = if (_stmt.isNull(idx[i])) null else _stmt.getText(idx[i])
                fun real(i: Int): Double? = if (_stmt.isNull(idx[i])) null else _stmt.getDouble(idx[i])
                fun int(i: Int): Int? = if (_stmt.isNull(idx[i])) null else _stmt.getLong(idx[i]).toInt()
                _result.add(
                    AvgSpeedCheckEntity(
                        _stmt.getText(idx[0]), _stmt.getText(idx[1]), _stmt.getDouble(idx[2]), _stmt.getDouble(idx[3]),
                        real(4), real(5), text(6), text(7), text(8), _stmt.getLong(idx[9]).toInt(), text(10),
                        real(11)?.toFloat(), int(12), int(13), _stmt.getLong(idx[14]).toInt() != 0,
                        Gson().fromJson(_stmt.getText(idx[15]), Array<String>::class.java).toList(),
                        _stmt.getText(idx[16]),
                        Gson().fromJson(_stmt.getText(idx[17]), Array<String>::class.java).toList(),
                    )
                )
            }
            // A duplicate id still gives its row once, since IN matches each row once, and the
            // rows need not follow the order of the ids.
            return _result
        } finally {
            _stmt.close()
        }
    }
}
