/*
 * Provides six actions picked by kind: two slide transitions, a content description, a single-top
 * navigation option, a float scaling, and a statement that empties a table on a given SQLite
 * connection.
 */
package app.lambdas

import androidx.compose.ui.semantics.contentDescription

class ComposeSqlLambda(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val s = arg as androidx.compose.animation.AnimatedContentTransitionScope<*>
                return s.slideIntoContainer(androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection.Left)
            }
            1 -> {
                val semantics = arg as androidx.compose.ui.semantics.SemanticsPropertyReceiver
                semantics.contentDescription = "roadpilot dialog primary button icon"
                return Unit
            }
            2 -> {
                val connection = arg as androidx.sqlite.SQLiteConnection
                // The statement deletes every row; finally closes it even when step throws.
                val deleteStmt = connection.prepare("DELETE FROM trafficJams")
                try {
                    deleteStmt.step()
                } finally {
                    deleteStmt.close()
                }
                return Unit
            }
            3 -> {
                val builder = arg as androidx.navigation.NavOptionsBuilder
                builder.launchSingleTop = true
                return Unit
            }
            4 -> {
                val s = arg as androidx.compose.animation.AnimatedContentTransitionScope<*>
                return s.slideOutOfContainer(androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection.Right)
            }
            else -> {
                val f = arg as Float
                // Any kind above 4 scales to a quarter, e.g. 8f becomes 2f.
                return f * 0.25f
            }
        }
    }
}
