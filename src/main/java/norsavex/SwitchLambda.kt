/*
 * Maps an id fixed at construction to one of several single-argument behaviours chosen inside
 * invoke. Each branch casts the argument to the type it expects, so a mismatched argument fails
 * with ClassCastException.
 */
package norsavex

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.sqlite.SQLiteConnection
import nl.talririx.parking.data.database.license_plate.dao.LicensePlateDao_Impl

/**
 * Switch statement lambdas
 */
class SwitchLambda(@JvmField val id: Int) : (Any?) -> Any? {

    override fun invoke(value: Any?): Any? {
        // Ids outside 0 to 4 fall through to the else branch, which behaves like id 2.
        when (id) {
            0 -> {
                val scope = value as AnimatedContentTransitionScope<*>
                // Returns the slide-out transition toward the End edge of the container.
                return scope.slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.End)
            }
            1 -> return LicensePlateDao_Impl.runQuery(value as SQLiteConnection)
            2 -> {
                val receiver = value as SemanticsPropertyReceiver
                receiver.contentDescription = "check mark"
                return Unit
            }
            // For example, 5 becomes -5. Int.MIN_VALUE overflows and comes back unchanged.
            3 -> return -(value as Int)
            // The argument is ignored.
            4 -> return false
            else -> {
                val receiver = value as SemanticsPropertyReceiver
                receiver.contentDescription = "check mark"
                return Unit
            }
        }
    }
}
