package app.navigation4

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * Adds a destination whose content is a compiled composable lambda: an object that takes the
 * animated scope, the back stack entry, the composer and the changed flags, as the settings
 * graph's route classes do. A Compose-made lambda (ComposableLambda) is called through its own
 * four-argument invoke: Kotlin's cast to Function4 checks the arity, and it reports two.
 */
@Suppress("UNCHECKED_CAST")
fun NavGraphBuilder.composable(route: String, content: Function4<*, *, *, *, *>) {
    composable(route) { entry ->
        if (content is ComposableLambda) content.invoke(this, entry, currentComposer, 0)
        else (content as Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Any?>).invoke(this, entry, currentComposer, 0)
    }
}

/**
 * A compiled composable lambda as the composable function type its caller takes (route content,
 * lazy-list item content): an unchecked cast, as Kotlin's cast to a function type checks the
 * arity, and a ComposableLambda reports two.
 */
@Suppress("UNCHECKED_CAST")
fun <T> Any.asRouteContent(): T = this as T
