/*
 * Runs a single-argument step chosen by `index`. Index 0 gives an exit slide toward Right, and any
 * index above 8 gives an exit slide Down. Other indexes set content descriptions, run database
 * statements, set a navigation option or build an offset. Several branches return `Unit`, while
 * the transition, string, query and offset branches return their computed value.
 */
package app.lambdas

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.navigation.NavOptionsBuilder
import androidx.sqlite.SQLiteConnection
import nl.talririx.parking.data.database.session.dao.NorsavexSessionDao_Impl

/**
 * Single-argument callback whose behaviour is selected by [index]:
 * exit transitions, semantics descriptions, database statements and navigation options.
 */
class NavigationLambda(
    private val index: Int
) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? {
        return when (index) {
            0 -> (value as AnimatedContentTransitionScope<*>).slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Right
            )
            // Returns the value unchanged as a String; a null or non-string value throws.
            1 -> value as String
            2 -> {
                (value as SemanticsPropertyReceiver).contentDescription = "country picker"
                Unit
            }
            3 -> {
                val connection = value as SQLiteConnection
                // A single `step` executes the DELETE; `finally` closes the statement even when
                // `step` throws, so the prepared statement is never left open.
                val stmt = connection.prepare("DELETE FROM destinations WHERE destinationGroupEnum = 6")
                try {
                    stmt.step()
                } finally {
                    stmt.close()
                }
                Unit
            }
            4 -> {
                (value as SemanticsPropertyReceiver).contentDescription = "acme dialog primary button icon"
                Unit
            }
            // Hands the connection to the DAO helper and returns whatever that helper produces.
            5 -> NorsavexSessionDao_Impl.runQuery(value as SQLiteConnection)
            6 -> {
                (value as NavOptionsBuilder).launchSingleTop = true
                Unit
            }
            7 -> {
                (value as SemanticsPropertyReceiver).contentDescription = "system volume toggle buttons"
                Unit
            }
            8 -> {
                // Offset pointing at the bottom-right corner of the given size.
                val size = value as IntSize
                // For example, a size of 100 x 40 yields IntOffset(100, 40).
                IntOffset(size.width, size.height)
            }
            else -> (value as AnimatedContentTransitionScope<*>).slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Down
            )
        }
    }
}
