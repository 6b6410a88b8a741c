/*
 * Picks one of six lambda bodies by kind and casts the argument first. The two slide branches
 * return transitions, and the rest return Unit.
 */
package app.lambdas

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.navigation.PopUpToBuilder
import nl.talririx.models.enums.SoundPacks

class PopUpLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> (p as AnimatedContentTransitionScope<*>).slideIntoContainer(
    towards = AnimatedContentTransitionScope.SlideDirection.Left)
        1 -> (p as AnimatedContentTransitionScope<*>).slideIntoContainer(
    towards = AnimatedContentTransitionScope.SlideDirection.End)
        2 -> { p as Boolean; Unit }
        3 -> { (p as SemanticsPropertyReceiver).contentDescription = "talririx dialog secondary button text"; Unit }
        // With inclusive false, the popUpTo target stays on the back stack and only the entries
        // above it are removed.
        4 -> { (p as PopUpToBuilder).inclusive = false; Unit }
        else -> { p as SoundPacks; Unit }
    }
}
