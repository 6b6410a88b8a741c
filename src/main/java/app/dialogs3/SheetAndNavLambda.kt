/*
 * Collects function values used by sheets, navigation and timing. They cover accessibility
 * descriptions, a back-stack rule that clears the Landing destination, a sheet-visibility test and
 * slide transitions. There is also a status-bar offset, a one-hour expiry check for cached trace
 * items, and a class that exposes the end-direction enter transition as an untyped function.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class, androidx.compose.material.ExperimentalMaterialApi::class)

package app.dialogs3

import android.os.SystemClock
import androidx.compose.animation.AnimatedContentTransitionScope
import androidx.compose.animation.EnterTransition
import androidx.compose.animation.core.Spring
import androidx.compose.animation.core.spring
import androidx.compose.material3.SheetValue
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.IntOffset
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavOptionsBuilder
import java.util.concurrent.TimeUnit
import app.navigation3.OnboardingDestination
import common.SystemBarInsets
import app.util.dpToPxInt
import nl.talririx.fmcore.models.data.traces.CysaVikCacheItem

internal val dialogTitleSemantics: (SemanticsPropertyReceiver) -> Unit = { semantics -> semantics.contentDescription = "trafficpal dialog title" }

/**
 * Pops the back stack up to the Landing destination and, being inclusive, removes Landing itself
 * too, so going back does not return to it.
 */
internal val buildNavHostCallback: NavOptionsBuilder.() -> Unit = { popUpTo<OnboardingDestination.Landing> { inclusive = true } }

/**
 * Every state except Hidden counts as visible, so both Expanded and PartiallyExpanded return true.
 */
internal val isSheetVisible: (SheetValue) -> Boolean = { value ->
    value != SheetValue.Hidden
}

internal val navHostEnterTransition:
    AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
    {
        slideIntoContainer(AnimatedContentTransitionScope.SlideDirection.End)
    }

// Shifts content up by the stored height, falling back to 24dp when it is not known yet.
internal val statusBarOffset: Density.() -> IntOffset = {
    val height = SystemBarInsets.statusBarHeight
    IntOffset(0, -(if (height <= 0) 24.dpToPxInt() else height))
}

/**
 * Both times must come from the elapsed-since-boot clock. An item stamped at 1,000,000 ms counts
 * as expired from 4,600,000 ms on, because reaching exactly one hour already counts.
 */
internal val isTraceCacheItemExpired: (CysaVikCacheItem) -> Boolean = { item ->
    SystemClock.elapsedRealtime() - item.timestamp >= TimeUnit.HOURS.toMillis(1L)
}

/**
 * A low-stiffness spring makes the upward slide slower and softer than a stiffer spring would.
 */
internal val slideUpSpringEnterTransition:
    AnimatedContentTransitionScope<NavBackStackEntry>.() -> EnterTransition =
    {
        slideIntoContainer(
            towards = AnimatedContentTransitionScope.SlideDirection.Up,
            animationSpec =
                spring(
                    stiffness = Spring.StiffnessLow
                ),
        )
    }

internal val ratingViewSemantics: (SemanticsPropertyReceiver) -> Unit = { semantics ->
    semantics.contentDescription = "rating view"
}

/**
 * The device settings NavHost's popEnterTransition (built with kind 3, the only kind any caller
 * builds): the screen shown again after a pop slides in towards the end, as navHostEnterTransition
 * does.
 */
class SheetAndNavLambda(private val kind: Int) : (Any?) -> Any? {
    /**
     * At runtime the cast checks only the raw scope type, so any other kind of argument throws
     * ClassCastException.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(p1: Any?): Any? =
        navHostEnterTransition(p1 as AnimatedContentTransitionScope<NavBackStackEntry>)
}
