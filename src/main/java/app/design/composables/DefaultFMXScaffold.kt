/*
 * Wraps the Material Scaffold with a transparent background, an optional rounded clip and the
 * theme's primary background colour as its container colour. One `visible` flag drives two fades:
 * the optional `animatedContent` in the floating-action-button slot and
 * `ScaffoldComposables.animatedVisibilityLambda` drawn over the body. `animatedContent` gets a
 * coroutine scope that is tied to this scaffold's place in composition.
 */
package app.design.composables

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import app.overlay.anchor.conditional
import app.theme.ColorResources.LocalColors
import kotlinx.coroutines.CoroutineScope

@Composable
fun DefaultFMXScaffold(
    modifier: Modifier = Modifier,
    visible: Boolean = false,
    // Not read by the scaffold.
    enabled: Boolean = true,
    roundedClip: Boolean = true,
    snackbarContent: @Composable () -> Unit = ScaffoldComposables.emptyContentLambda,
    topBar: @Composable () -> Unit,
    animatedContent: (@Composable (CoroutineScope) -> Unit)? = null,
    content: @Composable () -> Unit
) {

    // Kept across recompositions and cancelled when the scaffold leaves composition, so coroutines
    // launched by `animatedContent` stop with it.
    val scope = rememberCoroutineScope()

    val updatedModifier = modifier
        .background(Color.Transparent)
        .conditional(roundedClip) {
            // The rounded clip is added only through `conditional` with `roundedClip`.
            then(RoundedClipModifier(this))
        }

    // Read from the composition local, so a theme that provides other colours changes the
    // container colour.
    val defaultContainer = LocalColors.current.elementColors.background.primary

    Scaffold(
        modifier = updatedModifier,
        topBar = topBar,
        snackbarHost = {
            snackbarContent()
        },
        floatingActionButton = {
            animatedContent?.let { content ->
                AnimatedVisibility(
                    visible = visible,
                    enter = fadeIn(),
                    exit = fadeOut()
                ) {
                    // Without `animatedContent` the floating-action-button slot stays empty.
                    content(scope)
                }
            }
        },
        backgroundColor = defaultContainer,
    ) { paddingValues ->
        Box(modifier = Modifier.padding(paddingValues)) {
            content()
            // Declared after `content` inside the Box, so it draws on top of the body and uses the
            // same `visible` fade as the floating content.
            AnimatedVisibility(
                visible = visible,
                enter = fadeIn(),
                exit = fadeOut(),
                content = ScaffoldComposables.animatedVisibilityLambda
            )
        }
    }
}
