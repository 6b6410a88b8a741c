/*
 * Bundles several single-argument callbacks into one class. kind picks a branch, the receiver is
 * cast to the type that branch expects, and the branch returns either Unit or a computed value.
 */
package app.pro.pricing

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.spring
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.room.util.getTotalChangedRows
import androidx.sqlite.SQLiteConnection
import app.dialogs.CarProfileEvent
import nl.talririx.fmx.activities.pro.ProType
import nl.talririx.models.enums.AppIcon

// Several small callbacks sharing one class; [kind] picks which one runs.
class SwitchLambda(val kind: Int) : (Any?) -> Any? {
    /**
     * A receiver of the wrong type for the chosen kind throws ClassCastException. Branches 0 and 3
     * and any unmatched kind only perform that cast.
     */
    override operator fun invoke(receiver: Any?): Any? = when (kind) {
    0 -> {
        receiver as ProType
        Unit
    }
    1 -> {
        (receiver as SemanticsPropertyReceiver).contentDescription = "roadwatch dialog description"
        Unit
    }
    2 -> {
        val connection = receiver as SQLiteConnection
        // Returns the changed-row count from getTotalChangedRows, and the finally block closes the
        // statement even when step throws.
        val statement = connection.prepare("DELETE FROM MotorcycleVehicleProfile WHERE isTalveRaProfile = 1")
        try {
            statement.step()
            getTotalChangedRows(connection)
        } finally {
            statement.close()
        }
    }
    3 -> {
        receiver as CarProfileEvent
        Unit
    }
    // Returns the enum constant's name as a String.
    4 -> (receiver as AppIcon).name
    5 -> {
        (receiver as SemanticsPropertyReceiver).contentDescription = "settings sound vibrate button"
        Unit
    }
    6 -> {
        (receiver as SemanticsPropertyReceiver).contentDescription = "search header"
        Unit
    }
    // Kinds 7 and 8 return an enter transition that slides content in, upward with a spring of
    // stiffness 200, or rightward with default settings.
    7 -> (receiver as AnimatedContentTransitionScope<*>).slideIntoContainer(towards = AnimatedContentTransitionScope.SlideDirection.Up, animationSpec = spring(stiffness = 200f))
    8 -> (receiver as AnimatedContentTransitionScope<*>).slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Right)
    9 -> {
        (receiver as SemanticsPropertyReceiver).contentDescription = "country empty"
        Unit
    }
    else -> {
        receiver as Boolean
        Unit
    }
}
}
