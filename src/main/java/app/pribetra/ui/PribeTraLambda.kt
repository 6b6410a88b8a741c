/*
 * Packs several unrelated single-argument callbacks into one function object, with the behaviour
 * chosen by the kind given at construction. Depending on kind, it casts the argument to an Int, a
 * database connection, a semantics receiver or an animation scope, or ignores it and updates
 * shared location state. Every kind returns Unit except the slide transition.
 */
package app.pribetra.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.sqlite.SQLiteConnection
import app.core.LocationState
import java.util.Random

class PribeTraLambda(val kind: Int) : (Any?) -> Any? {

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                // This only checks the type: a non-Int argument throws ClassCastException, and
                // otherwise nothing happens.
                p1 as Int
            }
            1 -> {
                val connection = p1 as SQLiteConnection
                // Deletes the rows whose reportType is 6; closing in finally releases the
                // statement even when bind or step throws.
                val statement = connection.prepare("DELETE FROM reportVersion WHERE reportType = ?")
                try {
                    statement.bindLong(1, 6L)
                    statement.step()
                } finally {
                    statement.close()
                }
            }
            2 -> {
                p1 as SemanticsPropertyReceiver
                p1.contentDescription = "find me"
            }
            3 -> {
                // The argument is ignored here; only the shared LocationState fields change, and
                // once the flag is set, later calls do nothing.
                if (!LocationState.limitReached) {
                    LocationState.accumulated += 25f
                    // The limit is picked once, between 500 and 1000
                    if (LocationState.limit == -1) {
                        LocationState.limit = Random().nextInt(501) + 500
                    }
                    // Each call adds 25 before this check, so with a limit of 500 the flag is set
                    // on the 21st call (525 > 500), and with 1000 on the 41st (1025).
                    if (LocationState.accumulated > LocationState.limit) {
                        LocationState.limitReached = true
                    }
                }
            }
            4 -> {
                // The selected screen is not used
            }
            5 -> {
                p1 as AnimatedContentTransitionScope<*>
                // The new content slides in upward on a low-stiffness spring; this is the only
                // branch whose result is not Unit.
                return p1.slideIntoContainer(towards = AnimatedContentTransitionScope.SlideDirection.Up, animationSpec = spring(stiffness = Spring.StiffnessLow))
            }
            else -> {
                // Reached for any kind outside 0 to 5, negative values included.
                p1 as SemanticsPropertyReceiver
                p1.contentDescription = "email"
            }
        }
        return Unit
    }
}
