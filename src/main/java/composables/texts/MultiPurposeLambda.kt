/*
 * Bundles four callbacks into one function object chosen by kind: 0 and 1 set a semantics content
 * description, 2 casts its argument to Boolean and does nothing with it, and any other kind
 * returns a slide-up enter transition driven by a low-stiffness spring.
 */
package composables.texts

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription

private class MultiPurposeLambda(private val kind: Int) : (Any?) -> Any {
    override fun invoke(p1: Any?): Any = when (kind) {
        0 -> {
            (p1 as SemanticsPropertyReceiver).contentDescription = "phone number text field"
            Unit
        }
        1 -> {
            (p1 as SemanticsPropertyReceiver).contentDescription = "report details text"
            Unit
        }
        2 -> {
            // The cast still throws ClassCastException if anything but a Boolean arrives.
            p1 as Boolean
            Unit
        }
        else -> (p1 as AnimatedContentTransitionScope<*>).slideIntoContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Up,
            animationSpec = spring(stiffness = Spring.StiffnessLow)
        )
    }
}
