package app.navigation4

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavGraphBuilder
import androidx.navigation.compose.composable

/**
 * Adds a destination whose content is a compiled composable lambda: an object that takes the
 * animated scope, the back stack entry, the composer and the changed flags, as the settings
 * graph's route classes do.
 */
@Suppress("UNCHECKED_CAST")
fun NavGraphBuilder.composable(route: String, content: Function4<*, *, *, *, *>) {
    // Through a generic cast: Kotlin's cast to a function type checks the arity, and a compiled
    // ComposableLambda (a Function2 first among its function types) fails it though it is a Function4.
    val body = content.asRouteContent<Function4<AnimatedContentScope, NavBackStackEntry, Composer, Int, Any?>>()
    composable(route) { entry -> body.invoke(this, entry, currentComposer, 0) }
}

@Suppress("UNCHECKED_CAST")
private fun <T> Any.asRouteContent(): T = this as T
