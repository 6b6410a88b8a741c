/*
 * Renders the rating controls and swaps them for feedback visuals as a single rating state
 * changes. The state lives here and is read by AnimatedContent; RatingButtons writes it through a
 * callback, which retargets the animation. Start states play a like animation and hand the state
 * to ResetRatingState. End states show a check circle that fades out and joins a shared element
 * transition keyed by the state's feedback value.
 */
package rating.buttons

import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.core.animate
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.draw.clip
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmx.activities.main.SignalViewModel
import app.rating.RatingState as RateState
import app.theme2.DimensLocals.LocalDimens

/**
 * A container component that hosts the rating buttons and animates between rating states.
 *
 * This composable is responsible for:
 * 1. Showing the buttons of [RatingButtons] while no rating is in progress.
 * 2. Showing a like animation when a rating starts.
 * 3. Showing a fading check mark, reached through a shared element transition, when a rating ends.
 */
@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun RatingButtonContainer(
    modifier: Modifier = Modifier,
    onRate: (report: BaseReport, aggree: Boolean) -> Unit,
    rateModel: SignalViewModel.RateModel?
) {
    // Remembered without keys, so it survives recomposition but is not reset when rateModel or
    // onRate change. It starts at None, which falls to the else branch and shows the buttons.
    val ratingState = remember { mutableStateOf(RateState.None) }
    // The scope is tied to this composable's time in composition and is cancelled when it leaves.
    // It is passed down so RatingButtons can launch work that outlives a single click handler.
    val scope = rememberCoroutineScope()
    // Provides the SharedTransitionScope that rememberSharedContentState and sharedElement need in
    // the end branch.
    SharedTransitionLayout(
        modifier = modifier.fillMaxWidth()
    ) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.Top,
            horizontalArrangement = Arrangement.spacedBy(
                LocalDimens.current.padding.small,
                alignment = Alignment.CenterHorizontally,
            ),
        ) {
            // Using AnimatedContent allows us to transition between completely different
            // UI compositions (e.g., from buttons to a check mark).
            AnimatedContent(
                targetState = ratingState.value,
                contentAlignment = Alignment.CenterStart,
            ) { rateState ->
                when (rateState) {
                    // Both start states share one branch, so positive and negative ratings look
                    // the same here.
                    RateState.PositiveStart,
                    RateState.NegativeStart -> {
                        LikeButtonAnimation()
                        // The Unit key makes the effect run once each time this branch enters
                        // composition. It runs again only if AnimatedContent composes the branch
                        // anew.
                        LaunchedEffect(Unit) {
                            ResetRatingState(ratingState)()
                        }
                    }

                    // A new target state gives AnimatedContent new content, so fillProgress is
                    // remembered fresh and the fade restarts from zero on every entry.
                    RateState.PositiveEnd,
                    RateState.NegativeEnd -> {
                        // Manages the visual feedback for a completed rating action.
                        val fillProgress = remember { mutableFloatStateOf(0f) }
                        // Smooths fillProgress with its own 500 ms tween, so the drawn value
                        // trails the 1500 ms driver. The fade finishes slightly after the driver
                        // reaches 1.
                        val progress by animateFloatAsState(
                            targetValue = fillProgress.floatValue,
                            animationSpec = tween(
                                durationMillis = 500,
                            )
                        )
                        // Drives fillProgress from 0 to 1 once per entry; each animation frame
                        // writes the new value into the state.
                        LaunchedEffect(Unit) {
                            animate(
                                initialValue = 0f,
                                targetValue = 1f,
                                animationSpec = tween(
                                    durationMillis = 1500,
                                )
                            ) { value, _ ->
                                fillProgress.floatValue = value
                            }
                        }
                        // The fixed 80 dp outer box keeps the footprint constant while the inner
                        // circle fades.
                        Box(
                            modifier = Modifier.size(80.dp),
                            contentAlignment = Alignment.Center,
                        ) {
                            // The shared element links only to an element with an equal key, here
                            // rateState.toFeedback(). The alpha is 1 minus progress, so progress
                            // 0.25 draws the circle at 75% opacity and progress 1 hides it.
                            Box(
                                modifier = Modifier
                                    .sharedElement(
                                        sharedContentState = rememberSharedContentState(key = rateState.toFeedback()),
                                        animatedVisibilityScope = this@AnimatedContent,
                                    )
                                    .alpha(1f - progress)
                                    .size(AppTheme.dimensions().sizes.circle)
                                    .clip(CircleShape)
                                    .background(AppTheme.colors().rating.check.background),
                                contentAlignment = Alignment.Center,
                            ) {
                                // The drawable id comes from the theme's icon set, so the glyph
                                // follows AppTheme rather than a fixed resource.
                                Icon(
                                    painter = painterResource(id = AppTheme.icons().checks.checkStrong.intValue),
                                    contentDescription = "check",
                                    modifier = Modifier.size(AppTheme.dimensions().sizes.icon),
                                    tint = AppTheme.colors().rating.check.foreground,
                                )
                            }
                        }
                    }

                    else -> {
                        // The else branch covers None and every state not matched above. Passing
                        // this@AnimatedContent lets the buttons join the same shared element
                        // transition as the check circle.
                        RatingButtons(
                            ratingState = rateState,
                            onRatingStateChanged = { ratingState.value = it },
                            animatedContentScope = this@AnimatedContent,
                            rateModel = rateModel,
                            onRate = onRate,
                            scope = scope,
                        )
                    }
                }
            }
        }
    }
}
