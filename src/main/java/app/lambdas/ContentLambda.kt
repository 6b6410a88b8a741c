/*
 * Bundles several unrelated one-argument lambda bodies in one class, choosing a body by the kind
 * given at construction. Each branch casts its argument, so a wrong type throws
 * ClassCastException, and any kind outside 0 to 7 falls to the ImageBitmap branch.
 */
package app.lambdas

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.sqlite.SQLiteConnection
import nl.talririx.parking.data.database.customer.dao.CustomerDao_Impl

class ContentLambda(val kind: Int) : (Any?) -> Any? {
    /**
     * Slide-out branches return the transition for the caller to use, while branches that only
     * cast or set semantics return Unit.
     */
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> (p as AnimatedContentTransitionScope<*>).slideOutOfContainer(
    towards = AnimatedContentTransitionScope.SlideDirection.Right)
        1 -> (p as AnimatedContentTransitionScope<*>).slideOutOfContainer(
    towards = AnimatedContentTransitionScope.SlideDirection.End)
        2 -> CustomerDao_Impl.deleteAll_(p as SQLiteConnection)
        // Only a type check (R8 had put NightmodeFMTextInput's class-initialisation read here).
        3 -> { p as Int; Unit }
        4 -> { (p as SemanticsPropertyReceiver).contentDescription = "talririx dialog primary button icon"; Unit }
        5 -> { p as Boolean; Unit }
        6 -> { (p as SemanticsPropertyReceiver).contentDescription = "current speed switch"; Unit }
        7 -> { p as Boolean; Unit }
        else -> { p as ImageBitmap; Unit }
    }
}
