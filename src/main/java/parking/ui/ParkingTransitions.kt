package parking.ui

import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.AnimatedContentTransitionScope.SlideDirection
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.ExitTransition
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.navigation.NavBackStackEntry

// The transitions of the parking sheet's graphs. A step of a flow is pushed from the end and
// popped back towards it; the first step of the link flow (accepting the terms) fades in and out
// over the sheet instead.

fun AnimatedContentTransitionScope<NavBackStackEntry>.parkingEnterTransition(): EnterTransition =
    slideIntoContainer(SlideDirection.Start)

fun AnimatedContentTransitionScope<NavBackStackEntry>.parkingExitTransition(): ExitTransition =
    slideOutOfContainer(SlideDirection.Start)

fun AnimatedContentTransitionScope<NavBackStackEntry>.parkingPopEnterTransition(): EnterTransition =
    slideIntoContainer(SlideDirection.End)

fun AnimatedContentTransitionScope<NavBackStackEntry>.parkingPopExitTransition(): ExitTransition =
    slideOutOfContainer(SlideDirection.End)

fun AnimatedContentTransitionScope<NavBackStackEntry>.parkingSubNavEnterTransition(): EnterTransition = fadeIn()

fun AnimatedContentTransitionScope<NavBackStackEntry>.parkingSubNavExitTransition(): ExitTransition = fadeOut()

fun AnimatedContentTransitionScope<NavBackStackEntry>.parkingSubNavPopEnterTransition(): EnterTransition = fadeIn()

fun AnimatedContentTransitionScope<NavBackStackEntry>.parkingSubNavPopExitTransition(): ExitTransition = fadeOut()
