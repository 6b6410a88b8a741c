/*
 * Wraps several unrelated one-argument behaviours in one function object, and the integer kind
 * fixed at construction picks which one runs. The behaviours are: building a lazy-list key from a
 * Road, reading Destination rows through an SQLite connection, setting a content description,
 * configuring a navigation pop-up, testing a HudToastConfig's priority, or giving a slide-up
 * transition. Each branch casts the argument to the type it needs, so passing the wrong type for a
 * kind throws a ClassCastException. Kinds 1 and 6 ignore the argument, and any other unlisted kind
 * only casts it to Boolean.
 */
package app.ui.reports

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.navigation.PopUpToBuilder
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import nl.talririx.fmcore.models.data.destinations.Destination
import nl.talririx.fmx.models.data.report.Road
import app.hud.HudToastConfig
import rennorel.RennoRelLevel

/**
 * Because kind never changes, one instance always takes the same branch.
 */
class ActionLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any {
        when (kind) {
            0 -> {
                val road = p1 as Road
                // The name goes through toString, so a null name adds the text "null". Example:
                // name "A2", from "X", to "Y", hash 17 gives "A2XYList17". Two roads that share
                // these fields and the same hash code get equal keys.
                return road.roadName.toString() + road.from + road.to + "List" + road.hashCode()
            }

            1 -> return Unit

            2 -> {
                val connection = p1 as SQLiteConnection
                // Only rows whose destinationGroupEnum is 5 are read, with the newest timeMillisec
                // first.
                val _stmt: SQLiteStatement = connection.prepare("SELECT * FROM destinations WHERE destinationGroupEnum = 5 ORDER BY timeMillisec DESC")
                // The finally block closes the statement on a normal return and on any exception,
                // including a missing column.
                try {
                    // Each column index is looked up by name once, before any row is stepped. A
                    // name missing from the result throws, so the call fails instead of returning
                    // a partial list.
                    val _columnIndexOfDestinationID: Int =
                        getColumnIndexOrThrow(_stmt, "destinationID")
                    val _columnIndexOfLocationName: Int =
                        getColumnIndexOrThrow(_stmt, "locationName")
                    val _columnIndexOfDestinationLatitude: Int =
                        getColumnIndexOrThrow(_stmt, "destinationLatitude")
                    val _columnIndexOfDestinationLongitude: Int =
                        getColumnIndexOrThrow(_stmt, "estinationLongitude")
                    val _columnIndexOfDestinationGroupEnum: Int =
                        getColumnIndexOrThrow(_stmt, "destinationGroupEnum")
                    val _columnIndexOfTimeMillisec: Int =
                        getColumnIndexOrThrow(_stmt, "timeMillisec")
                    val _columnIndexOfSearchString: Int =
                        getColumnIndexOrThrow(_stmt, "searchString")
                    val _columnIndexOfDetails: Int =
                        getColumnIndexOrThrow(_stmt, "details")
                    val _columnIndexOfName: Int = getColumnIndexOrThrow(_stmt, "name")
                    val _result: MutableList<Destination> = ArrayList<Destination>()
                    // step() moves to the next row and returns false after the last one, so no
                    // matching rows gives an empty list.
                    while (_stmt.step()) {
                        val _item: Destination
                        _item = Destination()
                        _item.destinationID = _stmt.getLong(_columnIndexOfDestinationID)
                        _item.locationName = _stmt.getText(_columnIndexOfLocationName)
                        // Latitude, longitude and name become null when their column is null. The
                        // other columns are read directly.
                        if (_stmt.isNull(_columnIndexOfDestinationLatitude)) {
                            _item.destinationLatitude = null
                        } else {
                            _item.destinationLatitude = _stmt.getDouble(_columnIndexOfDestinationLatitude)
                        }
                        if (_stmt.isNull(_columnIndexOfDestinationLongitude)) {
                            _item.destinationLongitude = null
                        } else {
                            _item.destinationLongitude = _stmt.getDouble(_columnIndexOfDestinationLongitude)
                        }
                        // The stored 64-bit value is narrowed to Int.
                        _item.destinationGroupEnum = _stmt.getLong(_columnIndexOfDestinationGroupEnum).toInt()
                        _item.timeMillisec = _stmt.getLong(_columnIndexOfTimeMillisec)
                        _item.searchString = _stmt.getText(_columnIndexOfSearchString)
                        _item.details = _stmt.getText(_columnIndexOfDetails)
                        if (_stmt.isNull(_columnIndexOfName)) {
                            _item.name = null
                        } else {
                            _item.name = _stmt.getText(_columnIndexOfName)
                        }
                        _result.add(_item)
                    }
                    return _result
                } finally {
                    _stmt.close()
                }
            }

            // Sets the accessibility description for the receiver's semantics node.
            3 -> {
                (p1 as SemanticsPropertyReceiver).contentDescription =
                    "roadalert dialog description"
                return Unit
            }

            // Keeps the saved state of the popped destinations, and leaves the target destination
            // on the back stack.
            4 -> {
                (p1 as PopUpToBuilder).apply {
                    saveState = true
                    inclusive = false
                }
                return Unit
            }

            5 -> {
                val msg=p1 as HudToastConfig
                // Returns true only when the toast's priority equals the priority of NO_GPS or of
                // BAD_GPS.
                return msg.priority == RennoRelLevel.NO_GPS.priority ||msg.priority ==RennoRelLevel.BAD_GPS.priority
            }

            6 -> return Unit
            // The entering content slides up into its container, driven by a low-stiffness spring.
            7 -> return (p1 as AnimatedContentTransitionScope<*>).slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Up, animationSpec= spring(stiffness = Spring.StiffnessLow))
            else -> {
                (p1 as Boolean)
                // Only the cast runs here, so a non-Boolean argument throws.
                return Unit
            }
        }
    }
}
