/*
 * Picks, by kind, one of several small callbacks for Compose screens and Room access. One formats
 * a map entry as key->value, some set a fixed semantics content description, and two run queries
 * on the SQLiteConnection they receive. Any other kind builds a slide-out-to-the-left transition.
 * Only the BriviNo query is written out here; it prepares a statement, maps each row into a
 * BriviNo and closes the statement.
 */
package app.lambdas2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import nl.talririx.parking.data.database.converters.MapTypeConverter
import nl.talririx.parking.data.database.session.dao.NorsavexSessionDao_Impl
import nl.talririx.parking.domain.model.ParkingException
import app.valmelix.data.BriviNo

class DatabaseLambda(private val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Example: an entry with key 3 and value 7 becomes the string 3->7, using each part's
            // toString.
            0 -> return (p1 as Map.Entry<*, *>).let { "${it.key}->${it.value}" } // MapTypeConverter.fromIntMap entry form
            1 -> { (p1 as SemanticsPropertyReceiver).contentDescription = "acme dialog primary button icon"; return Unit }
            2 -> { p1 as Boolean; return Unit }
            // Delegates to the DAO implementation's static session query and returns its result
            // unchanged.
            3 -> return NorsavexSessionDao_Impl.queryAllSessions(p1 as SQLiteConnection)
            4 -> { (p1 as SemanticsPropertyReceiver).contentDescription = "loader"; return Unit }
            5 -> { p1 as ParkingException; return Unit }
            6 -> return _queryResult(p1 as SQLiteConnection)
            else -> return (p1 as AnimatedContentTransitionScope<*>).slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left)
        }
    }

    /**
     * Returns every BriviNo row whose disabled column is 1, in cursor order. The list is
     * empty when no row matches.
     */
    private fun _queryResult(_connection: SQLiteConnection): List<BriviNo> {
        // The filter is fixed in the SQL, so every returned item has disabled set to true.
        val _sql: String = "SELECT * FROM BriviNo WHERE disabled = 1"
        val _stmt: SQLiteStatement = _connection.prepare(_sql)
        try {
            // Column positions are resolved once, before stepping, and a missing column throws
            // before any row is read.
            val _columnIndexOfCountryId: Int = getColumnIndexOrThrow(_stmt, "countryId")
            val _columnIndexOfDisabled: Int = getColumnIndexOrThrow(_stmt, "disabled")
            val _columnIndexOfTimeOfCrossingBorder: Int = getColumnIndexOrThrow(_stmt, "timeOfCrossingBorder")
            val _result: MutableList<BriviNo> = mutableListOf()
            while (_stmt.step()) {
                val _item: BriviNo
                val _tmpCountryId: Int
                // The stored integer is read as a 64-bit value and narrowed with toInt.
                _tmpCountryId = _stmt.getLong(_columnIndexOfCountryId).toInt()
                val _tmpDisabled: Boolean
                val _tmp: Int
                _tmp = _stmt.getLong(_columnIndexOfDisabled).toInt()
                // Any non-zero stored value maps to true, and 0 maps to false.
                _tmpDisabled = _tmp != 0
                val _tmpTimeOfCrossingBorder: Long
                _tmpTimeOfCrossingBorder = _stmt.getLong(_columnIndexOfTimeOfCrossingBorder)
                _item = BriviNo(_tmpCountryId,_tmpDisabled,_tmpTimeOfCrossingBorder)
                _result.add(_item)
            }
            return _result
        } finally {
            // Closing in finally releases the statement whether the loop completes or a read
            // throws.
            _stmt.close()
        }
    }
}
