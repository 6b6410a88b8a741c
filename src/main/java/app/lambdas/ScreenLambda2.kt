/*
 * Returns, by kind, a one-argument callback for a slide-in transition, semantics, layer clipping
 * or navigation options. Kinds 1 and 5 ignore their argument and return Unit. Kind 6 and unknown
 * kinds return the argument unchanged.
 */
package app.lambdas

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.ui.graphics.GraphicsLayerScope
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.navigation.NavOptionsBuilder

/** Returns the single-argument callback selected by [kind]. */
fun ScreenLambda2(kind: Int): (Any?) -> Any? = when (kind) {
    0 -> ({ scope -> (scope as AnimatedContentTransitionScope<*>).slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.Left) })
    1 -> ({ receiver -> Unit })
    2 -> ({ receiver -> (receiver as SemanticsPropertyReceiver).contentDescription = "Switch automatic zoom"; Unit })
    // Negates an Int, e.g. 240 becomes -240; a non-Int argument throws.
    3 -> ({ value -> -(value as Int) })
    4 -> ({ scope -> (scope as GraphicsLayerScope).clip = false; Unit })
    5 -> ({ destination -> Unit })
    6 -> ({ s -> s })
    // With inclusive true, popping up to "profile" removes the profile entry as well as the
    // entries above it.
    7 -> ({ builder -> (builder as NavOptionsBuilder).popUpTo("profile") { this.inclusive = true }; Unit })
    else -> ({ s -> s })
}
