/*
 * Renders the rating buttons: a positive and a negative icon button, each shown or hidden by the
 * current RatingState. RatingButtons picks which buttons appear and wraps each in a shared element
 * keyed by its RatingFeedback, so it can animate between AnimatedContent states. It builds each
 * click handler from the current state, scope, callbacks and rate model. The two button
 * composables only set the tone, size and icon on top of filledButtonForRole.
 */
@file:JvmName("ButtonsKt")
package rating.buttons

import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import app.theme.screenPadding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme
import nl.talririx.fmcore.data.model.reports.BaseReport
import nl.talririx.fmx.activities.main.SignalViewModel
import app.rating.RatingFeedback
import app.rating.RatingState
import app.ui.theme.Size2
import app.ui.theme.Tone
import buttons.filledButtonForRole
import kotlinx.coroutines.CoroutineScope

@Composable
fun NegativeRatingButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    // The Danger tone and the close icon mark the negative choice, and the 151 dp minimum width
    // matches PositiveRatingButton.
    filledButtonForRole(
        modifier = modifier
            .defaultMinSize(151.dp)
            .semantics(mergeDescendants = false) {},
        role = Tone.Danger,
        size = Size2.ExtraLarge,
        content = ButtonLambdas.negativeIconLambda,
        onClick = onClick
    )
}

@Composable
fun PositiveRatingButton(onClick: () -> Unit, modifier: Modifier = Modifier) {
    filledButtonForRole(
        modifier = modifier
            .defaultMinSize(151.dp)
            .semantics(mergeDescendants = false) {},
        role = Tone.Primary,
        size = Size2.ExtraLarge,
        content = ButtonLambdas.positiveIconLambda,
        onClick = onClick
    )
}

@OptIn(androidx.compose.animation.ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionScope.RatingButtons(
    modifier: Modifier = Modifier,
    onRate: (BaseReport, Boolean) -> Unit,
    onRatingStateChanged: (RatingState) -> Unit,
    ratingState: RatingState,
    rateModel: SignalViewModel.RateModel?,
    scope: CoroutineScope,
    animatedContentScope: AnimatedContentScope
) {
    // The spacing arrangement centres its children, so when a Start state leaves only one button
    // visible, that button sits in the middle of the row.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(horizontal = screenPadding()),
        horizontalArrangement = Arrangement.spacedBy(
            AppTheme.dimensions().components().spacing(),
            Alignment.CenterHorizontally
        ),
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The positive button is visible only in None and PositiveStart. In the other states its
        // branch emits nothing, so the button leaves composition and its shared element can
        // animate under the same key elsewhere.
        when (ratingState) {
            RatingState.None, RatingState.PositiveStart -> {
                Box(
                    modifier.sharedElement(
                        rememberSharedContentState(key = RatingFeedback.Positive),
                        animatedVisibilityScope = animatedContentScope
                    ),
                    contentAlignment = Alignment.TopStart
                ) {
                    PositiveRatingButton(
                        onClick = remember(ratingState, scope, onRate, rateModel, onRatingStateChanged) {
                            ShowRatingAction(
                                ratingState,
                                scope,
                                onRate,
                                rateModel,
                                onRatingStateChanged
                            )
                        }
                    )
                }
            }

            RatingState.NegativeStart, RatingState.NegativeEnd, RatingState.PositiveEnd -> {

            }
        }
        // This mirrors the first when: the negative button shows in None and NegativeStart. None
        // therefore shows both buttons, and each Start state keeps only its own.
        when (ratingState) {
            RatingState.None, RatingState.NegativeStart -> {
                Box(
                    modifier.sharedElement(
                        rememberSharedContentState(key = RatingFeedback.Negative),
                        animatedVisibilityScope = animatedContentScope
                    ),
                    contentAlignment = Alignment.TopStart
                ) {
                    NegativeRatingButton(
                        onClick = remember(ratingState, scope, onRate, rateModel, onRatingStateChanged) {
                            // The negative button's click goes through HideRatingAction, with the
                            // same arguments and remember keys as the positive one.
                            HideRatingAction(
                                ratingState,
                                scope,
                                onRate,
                                rateModel,
                                onRatingStateChanged
                            )
                        }
                    )
                }
            }

            RatingState.PositiveStart,
            RatingState.PositiveEnd,
            RatingState.NegativeEnd -> {

            }
        }

    }
}
