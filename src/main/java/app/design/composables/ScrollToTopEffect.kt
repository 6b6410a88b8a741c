/*
 * Suspends while animating the given scroll state back to offset zero.
 */
package app.design.composables

import androidx.compose.foundation.ScrollState

suspend fun ScrollToTopEffect(scrollState: ScrollState) {
    scrollState.animateScrollTo(0)
}
