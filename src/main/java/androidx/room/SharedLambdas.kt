/*
 * Runs one of thirteen single-argument behaviours chosen by lambdaId, each casting its argument to
 * the type it expects. Cases 0 and 1 work on the SQLite driver. Case 1 deletes the
 * isTalveRaProfile truck profiles and reports how many rows went. The other cases read a trip id,
 * size a grid item, build slide transitions, set accessibility descriptions or format a metric
 * option as text.
 */
package androidx.room

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.spring
import androidx.compose.foundation.lazy.grid.GridItemSpan
import androidx.compose.foundation.lazy.grid.LazyGridItemSpanScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.dialogs.CarProfileEvent
import nl.talririx.metrics.model.MetricOption
import nl.talririx.triphistory.domain.model.FMTrip
import app.features.shared.LicensePlate4411ViewModel

/** Several single-argument lambdas merged into one class; [lambdaId] selects which one runs. */
class SharedLambdas(@JvmField val lambdaId: Int) : Function1<Any?, Any?> {

    /**
     * A wrong argument type fails the cast with ClassCastException. Any lambdaId outside 0..11,
     * negatives included, falls through to the else branch.
     */
    override fun invoke(o: Any?): Any? = when (lambdaId) {
        0 -> TransactorKt.a(o as SQLiteStatement)
        1 -> {
            val connection = o as SQLiteConnection
            // The count comes from getTotalChangedRows on the same connection, read right after
            // step() runs the DELETE. For example, two flagged rows give 2, and none gives 0.
            val statement = connection.prepare("DELETE FROM TruckVehicleProfile WHERE isTalveRaProfile = 1")
            try {
                statement.step()
                getTotalChangedRows(connection)
            } finally {
                statement.close()
            }
        }
        2 -> {
            val trip = o as FMTrip
            trip.id
        }
        3 -> {
            o as CarProfileEvent
            Unit
        }
        4 -> {
            val scope = o as LazyGridItemSpanScope
            // The item spans whatever width is left on the current line. For example, on an empty
            // line of a 3-column grid it takes 3 cells.
            GridItemSpan(scope.maxCurrentLineSpan)
        }
        5 -> {
            val scope = o as AnimatedContentTransitionScope<*>
            scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Left)
        }
        6 -> {
            val receiver = o as SemanticsPropertyReceiver
            receiver.contentDescription = "sign in"
            Unit
        }
        7 -> {
            val receiver = o as SemanticsPropertyReceiver
            receiver.contentDescription = "Continue with Google"
            Unit
        }
        8 -> {
            o as String
            Unit
        }
        9 -> {
            // The text is built by concatenation, so name "speed" with value 5 gives "[speed ->
            // 5]".
            val option = o as MetricOption
            "[" + option.name + " -> " + option.value + "]"
        }
        10 -> {
            o as Boolean
            Unit
        }
        11 -> {
            val scope = o as AnimatedContentTransitionScope<*>
            // Content slides upward into place, driven by a spring with stiffness 200f.
            scope.slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Up,
                animationSpec = spring(stiffness = 200f)
            )
        }
        else -> {
            o as LicensePlate4411ViewModel.LicensePlate4411Item
            Unit
        }
    }
}
