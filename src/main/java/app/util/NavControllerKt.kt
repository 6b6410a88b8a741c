@file:JvmName("NavControllerKt")
package app.util

import android.os.Bundle
import androidx.annotation.IdRes
import androidx.navigation.NavController
import androidx.navigation.NavDirections
import androidx.navigation.NavOptions
import logging2.AppLogger
import nl.talririx.R

/**
 * Takes over the nav options of [action] on the current destination,
 * with slide animations where none are set.
 */
fun buildNavOptions(navController: NavController, @IdRes action: Int): NavOptions {
    val navOptionsBuilder = NavOptions.Builder()
    // With no current destination, or an action without nav options, the defaults are returned
    // with no animations.
    navController.currentDestination?.getAction(action)?.navOptions?.apply {
        navOptionsBuilder.setPopUpTo(popUpToId, isPopUpToInclusive())
        navOptionsBuilder.setLaunchSingleTop(shouldLaunchSingleTop())
        // -1 marks an unset animation, so only unset animations get the slide defaults.
        navOptionsBuilder.setEnterAnim(if (enterAnim == -1) R.anim.fragment_slide_in_from_right else enterAnim)
        navOptionsBuilder.setExitAnim(if (exitAnim == -1) R.anim.fragment_slide_out_to_left else exitAnim)
        navOptionsBuilder.setPopEnterAnim(if (popEnterAnim == -1) R.anim.fragment_slide_in_from_left else popEnterAnim)
        navOptionsBuilder.setPopExitAnim(if (popExitAnim == -1) R.anim.fragment_slide_out_to_right else popExitAnim)
    }
    return navOptionsBuilder.build()
}

fun NavController.navigateSafely(@IdRes id: Int, bundle: Bundle? = null) {
    try {
        navigate(id, bundle)
    } catch (exception: IllegalArgumentException) {
        AppLogger.reportException("Exception while navigating NavController: $exception")
    }
}

fun NavController.navigateSafely(directions: NavDirections) {
    try {
        navigate(directions)
    } catch (exception: IllegalArgumentException) {
        AppLogger.reportException("Exception while navigating NavController: $exception")
    }
}

/** [navigateSafely] in the static call form, with the controller first. */
@JvmName("navigateSafelyWith")
fun navigateSafely(navController: NavController, directions: NavDirections) = navController.navigateSafely(directions)

fun NavController.navigateWithCurrentOptions(directions: NavDirections) {
    try {
        // Fails the same way if directions.actionId is not an action of the current destination.
        navigate(directions, buildNavOptions(this, directions.actionId))
    } catch (exception: IllegalArgumentException) {
        AppLogger.reportException("Exception while navigating NavController: $exception")
    }
}

/**
 * @see navigate
 */
fun <T : Any> NavController.navigateToRoute(route: T) {
    try {
        // Logged before navigating, so failed attempts appear in the log too.
        AppLogger.logLabeled("navigate", "Navigating from ${currentBackStackEntry} to $route")
        // A string key (the device settings' routes) is a route of its own, not a route class.
        if (route is String) navigate(route) else navigate(route = route)
    } catch (exception: IllegalArgumentException) {
        AppLogger.reportException("Exception while navigating NavController: $exception")
    }
}

/** The same as navigateSafely, under the names callers use. */
fun NavController.navigateSafelyWithDirections(directions: NavDirections) = navigateSafely(directions)

fun NavController.safeNavigate(directions: NavDirections) = navigateSafely(directions)
