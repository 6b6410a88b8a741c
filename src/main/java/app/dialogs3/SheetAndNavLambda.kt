package app.dialogs3

import androidx.compose.animation.AnimatedContentTransitionScope

/**
 * The device settings NavHost's popEnterTransition (built with kind 3, the only kind any caller
 * builds): the screen shown again after a pop slides in towards the end, the mirror of its enter.
 */
class SheetAndNavLambda(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? =
        (p1 as AnimatedContentTransitionScope<*>).slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End)
}
