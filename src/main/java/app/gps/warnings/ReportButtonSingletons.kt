/*
 * Holds two reusable composable lambdas: one draws a debug icon that bounces by cycling a
 * three-value state, and one stacks two fixed-width report buttons in a column. The bounce comes
 * from a LaunchedEffect keyed on the current state. Every 50 ms it advances CENTER to RIGHT to
 * LEFT and back to CENTER. Each change restarts the effect and retargets one transition, whose
 * three float animations drive the icon's graphics layer.
 */
package app.gps.warnings

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.spring
import androidx.compose.animation.core.updateTransition
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.overlay.anchor.BounceState
import app.overlay.anchor.BounceState.CENTER
import app.overlay.anchor.BounceState.LEFT
import app.overlay.anchor.BounceState.RIGHT
import kotlinx.coroutines.delay
import nl.talririx.R
import kotlin.time.Duration.Companion.milliseconds

object ReportButtonSingletons {
    /**
     * Typed as an extension on AnimatedVisibilityScope, so it can only be passed where such a
     * scope is the receiver, such as AnimatedVisibility content.
     */
    val animatedIconLambda: @Composable AnimatedVisibilityScope.() -> Unit =
        {
            val modifier = Modifier.rotate(-30f)
            val spec = spring<Float>(0.5f, 200f)
            val runningState = remember {
                // remember keeps the cycle position across recompositions, and starting at CENTER
                // makes the first swing go right.
                mutableStateOf(BounceState.CENTER)
            }
            // One transition drives rotation and both translations
            val transition = updateTransition(runningState.value, label = "Bouncy Animation")
            val animationRuningState by
            transition.animateFloat(
                transitionSpec = { spec },
                label = "Rotation",
            ) { direction ->
                when (direction) {
                    CENTER -> 0f
                    LEFT -> -15f
                    RIGHT -> 15f
                }
            }

            val animatedStartX by
            transition.animateFloat(
                transitionSpec = { spec },
                label = "Horizontal Translation",
            ) { direction ->
                when (direction) {
                    CENTER -> 0f
                    LEFT -> -16f
                    RIGHT -> 16f
                }
            }
            val animatedStartY =
                transition.animateFloat(
                    transitionSpec = { spec },
                    label = "Vertical Translation",
                ) { direction ->
                    when (direction) {
                        // Both sides lift the icon by 16 px, so it hops up on each swing and drops
                        // back only at CENTER.
                        CENTER -> 0f
                        LEFT -> -16f
                        RIGHT -> -16f
                    }
                }

            LaunchedEffect(runningState.value) {
                // A spring with stiffness 200 takes longer than 50 ms to settle, so each animation
                // is usually retargeted mid-motion.
                delay(50.milliseconds)
                runningState.value =
                    when (runningState.value) {
                        CENTER -> RIGHT
                        RIGHT -> LEFT
                        LEFT -> CENTER
                    }
            }
            Image(
                painterResource(R.drawable.ic_debug),
                "",
                modifier = modifier.graphicsLayer(
                    translationX = animatedStartX,
                    translationY = animatedStartY.value,
                    rotationZ = animationRuningState,
                ),
            )
        }
    val buttonColumnLambda: @Composable () -> Unit =
        {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // The two buttons are identical except for the final flag, so both of its states
                // show side by side.
                ReportButton(Modifier.width(180.dp), "Melden", {}, {}, true)
                ReportButton(Modifier.width(180.dp), "Melden", {}, {}, false)
            }
        }
}
