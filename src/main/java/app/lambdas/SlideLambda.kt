/*
 * Selects one of six lambda bodies by kind and casts the argument in each branch. Kinds above 4
 * run the last branch, which slides content upward with a low-stiffness spring.
 */
package app.lambdas

import android.net.Network
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.spring
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

class SlideLambda(val kind: Int) : (Any?) -> Any? {
    override fun invoke(p: Any?): Any? = when (kind) {
        0 -> { p as Boolean; Unit }
        1 -> (p as AnimatedContentTransitionScope<*>).slideIntoContainer(
    towards = AnimatedContentTransitionScope.SlideDirection.Up)
        // Returns the Network's own toString text, so the result depends only on that class's
        // formatting.
        2 -> (p as Network).toString()
        3 -> { p as Boolean; Unit }
        4 -> { (p as SemanticsPropertyReceiver).contentDescription = "Country calling code dropdown"; Unit }
        else -> (p as AnimatedContentTransitionScope<*>).slideIntoContainer(
    towards = AnimatedContentTransitionScope.SlideDirection.Up,
    animationSpec = spring(stiffness = 200f),
)
    }
}
