/*
 * Returns, by kind, a one-argument callback for an exit slide, a notification delete, Int
 * negation, bottom-sheet anchors or pop-up options. Kinds 2 and 3 both negate an Int. Kind 6
 * returns its argument, and kinds 5, 7 and unknown kinds discard it and return Unit.
 */
package app.lambdas

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.unit.dp
import androidx.navigation.PopUpToBuilder
import androidx.sqlite.SQLiteConnection
import nl.talririx.parking.data.database.customer.dao.CustomerNotificationsDao_Impl
import bottomsheet.BottomSheetScope
import parking.ui.BottomSheetValue

/** Returns the single-argument callback selected by [kind]. */
fun ScreenOutLambda(kind: Int): (Any?) -> Any? = when (kind) {
    0 -> ({ scope -> (scope as AnimatedContentTransitionScope<*>).slideOutOfContainer(AnimatedContentTransitionScope.SlideDirection.Right) })
    // Runs the delete-all query on the given SQLite connection and returns the result of that
    // call.
    1 -> ({ conn -> CustomerNotificationsDao_Impl.deleteAllNotifications(conn as SQLiteConnection) })
    2 -> ({ value -> -(value as Int) })
    3 -> ({ value -> -(value as Int) })
    4 -> ({ scope ->
        val s = scope as BottomSheetScope
        // Registers three anchors in order: Collapsed at 300.dp, then PartiallyExpanded at 500.dp,
        // each converted with the scope's toPx, then Expanded at the scope's expandedOffset.
        s.anchor(BottomSheetValue.Collapsed, s.toPx(300.dp))
        s.anchor(BottomSheetValue.PartiallyExpanded, s.toPx(500.dp))
        s.anchor(BottomSheetValue.Expanded, s.expandedOffset)
        Unit
    })
    5 -> ({ b -> b; Unit })
    6 -> ({ s -> s })
    7 -> ({ event -> event; Unit })
    // Setting inclusive makes the popUpTo destination itself be removed as well.
    8 -> ({ builder ->
        (builder as PopUpToBuilder).inclusive = true
        Unit
    })
    else -> ({ endpoint -> endpoint; Unit })
}
