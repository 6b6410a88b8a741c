/*
 * Kind picks one single-argument body for invoke. The bodies label semantics nodes, accept a
 * Boolean without using it, clear the parking session remote keys, give a bottom sheet an expanded
 * anchor, or build slide-out transitions. A kind outside 0–7 gives the same spring-driven downward
 * slide as kind 7 of LocationTestCallbacks.
 */
package app.callbacks2

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.spring
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.dp
import androidx.sqlite.SQLiteConnection
import nl.talririx.parking.data.database.session.dao.SessionRemoteKeysDao_Impl
import bottomsheet.BottomSheetScope
import parking.ui.SheetValue2

class NavHostCallbacks(val kind: Int) : Function1<Any?, Any?> {
    override fun invoke(arg0: Any?): Any? {
        return when (kind) {
            0 -> {
                (arg0 as SemanticsPropertyReceiver).contentDescription = "test_location_foreign_country_button"
                Unit
            }
            1 -> {
                arg0 as Boolean
                Unit
            }
            2 -> {
                (arg0 as SemanticsPropertyReceiver).contentDescription = "speedwarn dialog icon"
                Unit
            }
            // End follows the layout direction: the content leaves to the right in left-to-right
            // layouts and to the left in right-to-left layouts.
            3 -> (arg0 as AnimatedContentTransitionScope<*>).slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.End
            )
            // Returns the DAO's result for this connection.
            4 -> SessionRemoteKeysDao_Impl.clearKeys(arg0 as SQLiteConnection)
            5 -> {
                (arg0 as SemanticsPropertyReceiver).contentDescription = "delay sound slider"
                Unit
            }
            6 -> {
                (arg0 as SemanticsPropertyReceiver).contentDescription = "navigation_instruction_destination_reached"
                Unit
            }
            7 -> {
                val scope = arg0 as BottomSheetScope
                // The Expanded anchor sits at 322 dp, converted to pixels by the scope. At a
                // density of 2.0 that is 644 px, so the sheet has the same physical height on
                // every screen.
                scope.anchor(SheetValue2.Expanded, scope.toPx(322.dp))
                Unit
            }
            else -> (arg0 as AnimatedContentTransitionScope<*>).slideOutOfContainer(
                AnimatedContentTransitionScope.SlideDirection.Down,
                spring(stiffness = 200f)
            )
        }
    }
}
