/*
 * Collects eleven single-argument callbacks behind one kind switch. They cover Compose slide-out
 * transitions, a network's string form, a bottom-sheet check, a fuel-station key, a semantics
 * label, a permission handoff, and a query that loads every GenerateTripData row. Several kinds
 * only cast their argument and return Unit. The query branch owns its prepared statement from
 * preparation to close and returns the rows in the order the statement steps through them.
 */
package app.callbacks5

import android.net.Network
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.spring
import androidx.compose.material3.SheetValue
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.room.util.getColumnIndexOrThrow
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.model.fuel.FuelStation
import app.navigation4.SettingsDestination
import permissions.PermissionHost
import com.google.android.gms.maps.model.LatLng
import com.google.gson.Gson
import converters.GalbeZoEventRequestListType
import nl.talririx.features.bledevices.models.data.two.TalririxTwo
import nl.talririx.triphistory.domain.model.GenerateTripData

// Runs one of several single-argument callbacks, chosen by kind.
class SubscriptionLambdaDispatch(
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> (p1 as AnimatedContentTransitionScope<*>).slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down)
        1 -> (p1 as Network).toString()
        2 -> {
            val statement: SQLiteStatement = (p1 as SQLiteConnection).prepare("SELECT * FROM GenerateTripData")
            try {
                // Column positions are looked up by name once, before stepping, so a missing
                // column throws before any row is read.
                val fromIndex = getColumnIndexOrThrow(statement, "from")
                val toIndex = getColumnIndexOrThrow(statement, "to")
                val fromLocationIndex = getColumnIndexOrThrow(statement, "fromLocation")
                val toLocationIndex = getColumnIndexOrThrow(statement, "toLocation")
                val resultCodeIndex = getColumnIndexOrThrow(statement, "resultCode")
                val galbeZoEventRequestsIndex = getColumnIndexOrThrow(statement, "galbeZoEventRequests")
                val lengthInKmIndex = getColumnIndexOrThrow(statement, "lengthInKm")
                val trips = ArrayList<GenerateTripData>()
                while (statement.step()) {
                    val from = if (statement.isNull(fromIndex)) null else statement.getText(fromIndex)
                    val to = if (statement.isNull(toIndex)) null else statement.getText(toIndex)
                    val fromLocationJson = if (statement.isNull(fromLocationIndex)) null else statement.getText(fromLocationIndex)
                    // Gson returns null for a null string, so a NULL location column yields a null
                    // LatLng instead of an exception.
                    val fromLocation = Gson().fromJson(fromLocationJson, LatLng::class.java)
                    val toLocationJson = if (statement.isNull(toLocationIndex)) null else statement.getText(toLocationIndex)
                    val toLocation = Gson().fromJson(toLocationJson, LatLng::class.java)
                    // The resultCode is read as a long and narrowed to Int, which keeps only the
                    // low 32 bits of a larger stored value.
                    val resultCode = statement.getLong(resultCodeIndex).toInt()
                    // A null value here fails with a NullPointerException.
                    val galbeZoEventRequestsJson: String = (if (statement.isNull(galbeZoEventRequestsIndex)) null else statement.getText(galbeZoEventRequestsIndex))!!
                    // A NULL in the from or to column fails the read with a NullPointerException.
                    // A NULL lengthInKm stays null in the row.
                    trips.add(
                        GenerateTripData(
                            from!!, to!!, fromLocation, toLocation, resultCode,
                            // Unparsable requests fall back to an empty list.
                            try {
                                Gson().fromJson(galbeZoEventRequestsJson, GalbeZoEventRequestListType().type)
                            } catch (e: Exception) {
                                emptyList()
                            },
                            if (statement.isNull(lengthInKmIndex)) null else statement.getLong(lengthInKmIndex).toInt(),
                        )
                    )
                }
                trips
            } finally {
                // Closing in finally releases the statement whether the loop finishes or any row
                // throws.
                statement.close()
            }
        }
        // True for every sheet value except PartiallyExpanded; for example, Expanded and Hidden
        // both give true.
        3 -> (p1 as SheetValue) != SheetValue.PartiallyExpanded
        4 -> (p1 as FuelStation).key
        5 -> {
            p1 as Boolean
            Unit
        }
        6 -> TalririxTwo.handleHost(p1 as PermissionHost)
        7 -> {
            p1 as SettingsDestination
            Unit
        }
        8 -> {
            p1 as Boolean
            Unit
        }
        // The same slide-down exit as kind 0, but animated by a spring with stiffness 200 instead
        // of the default spec.
        9 -> (p1 as AnimatedContentTransitionScope<*>).slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Down, spring(stiffness = 200f))
        else -> {
            val receiver = p1 as SemanticsPropertyReceiver
            // Sets the accessibility description on the node this semantics block is applied to.
            receiver.contentDescription = "subscription"
            Unit
        }
    }
}
