/*
 * Bundles four one-argument callbacks chosen by arity: two database inserts that take the
 * connection as p1, a layout listener that records size and parent position into Compose state,
 * and a switch that turns a Boolean into an alert signal type. Arity 0 returns the zone insert's
 * result, and the others return Unit.
 */
package callbacks

import androidx.compose.runtime.MutableState
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.unit.IntSize
import androidx.sqlite.SQLiteConnection
import app.data.speedtraps.GalbeZoDaoImpl
import nl.talririx.fmcore.models.enums.AlertSignalTypes
import nl.talririx.parking.data.database.location.zone.ZoneDao_Impl

/**
 * Shared single-argument callback; [arity] selects which handler runs.
 */
@Suppress("UNCHECKED_CAST")
class ZoneOrLayoutCallback(
    val arity: Int,
    val first: Any?,
    val second: Any?
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        return when (arity) {
            0 -> {
                val connection = p1 as SQLiteConnection
                ZoneDao_Impl.insertZonesInConnection(first as ZoneDao_Impl, second as List<Nothing>, connection)
            }
            1 -> {
                val coordinates = p1 as LayoutCoordinates
                // Size and position are written only while the coordinates are attached; otherwise
                // both states keep their last values.
                if (coordinates.isAttached) {
                    (first as MutableState<IntSize>).value = coordinates.size
                    (second as MutableState<Offset>).value = coordinates.positionInParent()
                }
                Unit
            }
            2 -> {
                val connection = p1 as SQLiteConnection
                (first as GalbeZoDaoImpl).insertAdapter.insert(connection, second as List<Nothing>)
                Unit
            }
            else -> {
                val isDefault = p1 as Boolean
                // true maps to DEFAULT and false to SILENT. The state is set first, so the
                // optional listener in first, skipped when null, receives the value just written.
                val signalType = if (isDefault) AlertSignalTypes.DEFAULT else AlertSignalTypes.SILENT
                val state = second as MutableState<AlertSignalTypes>
                state.value = signalType
                (first as ((Boolean, AlertSignalTypes) -> Unit)?)?.invoke(isDefault, state.value)
                Unit
            }
        }
    }
}
