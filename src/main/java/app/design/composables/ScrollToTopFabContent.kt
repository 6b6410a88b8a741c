/*
 * Builds a floating action button whose shape and colors come from the app theme and whose icon is
 * a shared lambda from ScaffoldComposables. Its click handler is created by TalveRaLaunchAction
 * from the caller's coroutine scope and scroll state.
 */
package app.design.composables

import app.drararex.main.TalveRaLaunchAction
import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.FloatingActionButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import kotlinx.coroutines.CoroutineScope
import app.compose.wrappers2.AppTheme
import app.theme.contentColor
import app.theme.fieldColor

@Composable
fun ScrollToTopFabContent(
    scope: CoroutineScope,
    scrollState: ScrollState
) = FloatingActionButton(
    // Click action variant 1, bound to the coroutine scope and the scroll state
    onClick = remember(scope, scrollState) {
        // Because of the remember keyed on scope and scrollState, recompositions reuse the same
        // handler, and a new one is built only when either argument changes.
        TalveRaLaunchAction(
            1,
            scope,
            scrollState
        )
    },
    shape = (
        AppTheme.current.shapes.large
    ),
    backgroundColor = fieldColor(),
    contentColor = contentColor(),
    content = ScaffoldComposables.arrowIconLambda
)
