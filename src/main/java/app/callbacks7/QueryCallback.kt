/*
 * Bundles five actions behind one single-argument function, with the branch picked by the kind
 * given at construction. Kinds 0 to 2 treat the call argument as a database connection. Kind 2
 * runs its own lookup and maps a row by hand into a rated item, or returns null when no row is
 * found. Kind 3 launches a traffic-sign save in a coroutine scope. Every other kind publishes a
 * route to the map's view model.
 */
package app.callbacks7

import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import app.dao.LocalDateTimeConverter
import app.dao.RatedItemDaoImpl
import app.dao.RatedItemEntity
import app.bottomsheet2.SettingsTrafficSignSaveCoroutine
import app.bottomsheet2.TrafficSignSettingsViewModel
import app.map2.MapFragment
import app.route2.TalririxRoute
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import nl.talririx.fmcore.data.model.reports.BaseReportType
import nl.talririx.parking.data.database.location.dao.ParkingLocationDao_Impl
import nl.talririx.parking.data.database.location.location.LocationDao_Impl
import java.time.LocalDateTime

/** Runs one of several callbacks, chosen by [kind], with the two captured values. */
class QueryCallback(
    @JvmField val kind: Int,
    @JvmField val first: Any?,
    @JvmField val second: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(p1: Any?): Any? =
        when (kind) {
            0 ->
                ParkingLocationDao_Impl.deleteLocations(first as ParkingLocationDao_Impl, second as List<*>, p1 as SQLiteConnection)
            // This is the location DAO's delete, not the parking-location one used by kind 0.
            1 -> LocationDao_Impl.deleteByIds(
                first as String,
                second as List<*>,
                p1 as SQLiteConnection,
            )
            2 -> {
                val dao = second as RatedItemDaoImpl
                val connection = p1 as SQLiteConnection
                // The statement must be closed whatever happens, which is why all the work after
                // this sits in try/finally.
                val statement = connection.prepare("SELECT * FROM rated_item WHERE id = ?")
                val id = first as String?
                var item: RatedItemEntity? = null
                try {
                    // A null id binds SQL NULL, and "id = NULL" matches no row, so the result is
                    // null.
                    if (id == null) {
                        statement.bindNull(1)
                    } else {
                        statement.bindText(1, id)
                    }
                    // Each lookup throws if the result set lacks that column.
                    val idIndex = getColumnIndexOrThrow(statement, "id")
                    val typeIndex = getColumnIndexOrThrow(statement, "type")
                    val countryIndex = getColumnIndexOrThrow(statement, "country")
                    val dateIndex = getColumnIndexOrThrow(statement, "date")
                    // Only the first row is read. When there is no row, item stays null.
                    if (statement.step()) {
                        val itemId = statement.getText(idIndex)
                        val typeText = statement.getText(typeIndex)
                        val reportTypeConverter = dao.__converters
                        // valueOf throws IllegalArgumentException if the stored text is not a
                        // constant name of the enum.
                        val type = BaseReportType.valueOf(typeText)
                        // The stored integer is read as a Long and narrowed, so values outside the
                        // Int range wrap around.
                        val country = statement.getLong(countryIndex).toInt()
                        val dateText = statement.getText(dateIndex)
                        val formatter = LocalDateTimeConverter.ISO_FORMATTER
                        // A date string that does not match the ISO formatter throws
                        // DateTimeParseException.
                        val date = LocalDateTime.parse(dateText, LocalDateTimeConverter.ISO_FORMATTER)
                        item = RatedItemEntity(itemId, type, country, date)
                    }
                } finally {
                    // Runs even when binding, a column lookup or parsing throws, and the exception
                    // still propagates.
                    statement.close()
                }
                item
            }
            3 -> {
                val enabled = p1 as Boolean
                // The switch state is captured when the coroutine is built, not when it runs.
                val saveCoroutine = SettingsTrafficSignSaveCoroutine(second as TrafficSignSettingsViewModel, enabled)
                (first as CoroutineScope).launch(block = saveCoroutine)
                Unit
            }
            else -> {
                p1 as Int
                val mainViewModel = (first as MapFragment).mainViewModel
                val route = second as TalririxRoute
                // postValue may be called from any thread. Observers get the route later on the
                // main thread, and if several values are posted before that, only the last one is
                // delivered.
                mainViewModel.selectedRoute.postValue(route)
                Unit
            }
        }
}
