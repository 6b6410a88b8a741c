/*
 * Wraps several unrelated lambda bodies in one Function1, and the kind fixed at construction picks
 * which body runs on every invoke. Each branch casts p1 to the one type it expects, so calling an
 * instance with any other argument throws ClassCastException instead of returning a value. Some
 * branches return a value and the others return Unit.
 */
package app.callbacks3

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.spring
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import nl.talririx.fmcore.models.data.routes.RouteTransportMode
import nl.talririx.fmcore.service.lookahead.model.EventAhead

class CallbackDispatcher(
    val kind: Int,
) : Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? = when (kind) {
        0 -> {
            (p1 as RouteTransportMode).toString()
        }
        1 -> {
            val _connection = p1 as SQLiteConnection
            // Deletes every destinations row whose destinationGroupEnum equals any of the three
            // listed values. The caller must pass a connection that is already open.
            val _stmt: SQLiteStatement = _connection.prepare("DELETE FROM destinations WHERE destinationGroupEnum = 0 OR destinationGroupEnum = 3 OR destinationGroupEnum = 6")
            try {
                _stmt.step()
                Unit
            } finally {
                // Closing in finally releases the prepared statement even when step throws.
                _stmt.close()
            }
        }
        2 -> {
            (p1 as AnimatedContentTransitionScope<*>).slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Start,
            )
        }
        3 -> {
            (p1 as SemanticsPropertyReceiver).contentDescription = "create profile"
            Unit
        }
        4 -> {
            when (val it = p1 as EventAhead) {
                is EventAhead.Report -> "[${it.report.id} ${it.report.reportType}]"
                is EventAhead.RouteDestination -> "[Route destination]"
            }
        }
        // The same slide as kind 2, but upward and driven by a spring instead of the default spec.
        5 -> {
            (p1 as AnimatedContentTransitionScope<*>).slideIntoContainer(
                AnimatedContentTransitionScope.SlideDirection.Up,
                animationSpec = spring(stiffness = 200.0f),
            )
        }
        else -> {
            (p1 as Float) * 0.25f
        }
    }
}
