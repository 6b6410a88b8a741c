/*
 * Shows a parking banner at the top of the screen that switches between a start prompt, an active
 * session and a stopped session, depending on the parking notification state it is given.
 * ParkingTopNotification gets a Hilt view model and passes its start, stop and dismiss calls into
 * ParkingTopNotificationContent. That composable animates between per-state layouts inside one
 * SharedTransitionLayout and AnimatedContent. The active and stopped layouts tag the parking icon
 * and the action button with the same shared-element keys, so both elements move from one layout
 * to the other when the state changes.
 */
@file:JvmName("ParkingTopNotificationKt")
package parking.topnotification

import android.os.VibrationEffect
import android.os.Vibrator
import androidx.compose.animation.AnimatedContent
import androidx.compose.animation.AnimatedContentScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.splineBasedDecay
import androidx.compose.animation.togetherWith
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.gestures.AnchoredDraggableState
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalView
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import app.compose.wrappers3.DragToExpandBox as BottomSheetBoxLayout
import buttons.CountdownFilledButton
import buttons.FilledButton
import composables.texts.ScalingText as AutoSizeText
import app.galbezo.ParkingIcon
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.launch
import app.language.stringResourceLocale
import app.parking.notification.ParkingNotificationManager.ParkingNotificationState as ParkingState
import androidx.compose.foundation.clickable
import nl.talririx.R
import app.compose.wrappers2.FMXTheme
import nl.talririx.parking.domain.model.Parking4411Session
import parking.ui.SharedElementKey as ParkingSharedElement
import app.galbezo.ParkingIcon as SharedParkingIcon
import app.ui.theme.Size2
import app.ui.theme.Tone

/**
 * Builds the active-session view inside a drag-to-expand box. Both scopes must come from the same
 * SharedTransitionLayout and AnimatedContent that hold the stopped view, or the shared icon and
 * button cannot find their partners.
 */
@OptIn(ExperimentalSharedTransitionApi::class, ExperimentalFoundationApi::class)
@Composable
fun ActiveParkingTopNotificationContent(
    modifier: Modifier = Modifier,
    onStop: () -> Unit,
    parkingState: ParkingState.ActiveParking,
    animationScope: AnimatedContentScope,
    sharedTransitionScope: SharedTransitionScope
) {
    Column(
        modifier = modifier.padding(
            start = FMXTheme.dimensions.spacing.large,
            top = FMXTheme.dimensions.spacing.large,
            end = FMXTheme.dimensions.spacing.large,
            bottom = FMXTheme.dimensions.spacing.small
        ),
        verticalArrangement = Arrangement.spacedBy(FMXTheme.dimensions.spacing.xSmall)
    ) {
        val density = LocalDensity.current
        // The draggable state is remembered without keys, so it keeps its anchor across
        // recompositions and captures the density of the first composition. It settles on the next
        // anchor past half the distance (with 200 px between anchors, a release beyond 100 px) or
        // on a fling faster than 100, and every target value is accepted.
        val state = remember {
            AnchoredDraggableState(
                initialValue = 0,
                positionalThreshold = { totalDistance: Float -> totalDistance * 0.5f },
                velocityThreshold = { 100f },
                snapAnimationSpec = tween(),
                decayAnimationSpec = splineBasedDecay(density),
                confirmValueChange = { true }
            )
        }

        // The header receives the drag state, the content row is always shown, and contentToExpand
        // holds the session details that the drag reveals.
        BottomSheetBoxLayout(
            draggableState = state,
            header = {
                ActiveParkingTopNotificationContent(dragState = state, sessionHolder = parkingState)
            },
            content = {
                with(sharedTransitionScope) {
                    Row(verticalAlignment = Alignment.CenterVertically) {
                        // The ParkingIcon key matches the icon in the stopped view, so the icon
                        // animates between the two layouts instead of fading.
                        SharedParkingIcon(
                            modifier = Modifier.sharedElement(
                                sharedContentState = rememberSharedContentState(key = ParkingSharedElement.ParkingIcon),
                                animatedVisibilityScope = animationScope
                            )
                        )
                        // The target time is null when the session has no details. The weight
                        // gives the counter all the width left between the icon and the button.
                        CounterUntilTimeText(
                            modifier = Modifier.weight(1f), targetTime = parkingState.session.details?.timeAutoStop
                        )
                        // The Button key pairs this stop button with the countdown button of the
                        // stopped view.
                        StopParkingButton(
                            modifier = Modifier.sharedElement(
                                sharedContentState = rememberSharedContentState(key = ParkingSharedElement.Button),
                                animatedVisibilityScope = animationScope
                            ),
                            onClick = onStop,
                        )
                    }
                }
            },
            contentToExpand = {
                ActiveSessionContent(state = parkingState)
            }
        )
    }
}

@Composable
fun ParkingTopNotification(
    modifier: Modifier, parkingState: ParkingState, visible: Boolean = true
) {
    // The view model is resolved from the nearest owner, so it is shared with other screens using
    // that owner.
    val viewModel: ParkingStopViewModel = hiltViewModel()
    // The scope is tied to this composition, so a running stopSession is cancelled if the banner
    // leaves the composition.
    val scope = rememberCoroutineScope()

    // Animates the height change when the layouts for different states have different sizes.
    val mod = modifier.animateContentSize()

    ParkingTopNotificationContent(
        modifier = mod,
        stopParking = {
            scope.launch {
                viewModel.stopSession()
            }
        },
        startParking = { viewModel.startSession(parkingState) },
        onDismiss = { viewModel.dismiss() },
        parkingState = parkingState,
        visible = visible
    )
}

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun ParkingTopNotificationContent(
    modifier: Modifier = Modifier,
    stopParking: () -> Unit,
    startParking: () -> Unit,
    onDismiss: () -> Unit,
    parkingState: ParkingState,
    visible: Boolean = true
) {
    // Despite its name, this value drives the bottom corner radius: 26.6 dp when visible, and it
    // animates down to 0 dp, giving square corners, when hidden.
    val topPadding by animateDpAsState(
        targetValue = if (visible) 26.6.dp else 0.dp,
        label = "secondary parking info top padding"
    )
    // Tapping the banner calls startParking in every state except ActiveParking, which includes
    // the StartParking and StoppedParking views.
    Box(
        modifier = modifier
            .fillMaxWidth()
            .clip(
                RoundedCornerShape(
                    topStart = 0.dp, topEnd = 0.dp, bottomStart = topPadding, bottomEnd = topPadding
                )
            )
            .background(FMXTheme.colors.plateBackgroundOther)
            .clickable(enabled = parkingState !is ParkingState.ActiveParking) {
                startParking()
            },
        contentAlignment = Alignment.TopStart,
    ) {
        SharedTransitionLayout {
            // Keying on the class means a new ActiveParking with updated session data recomposes
            // in place. Only a change of state type, such as ActiveParking to StoppedParking, runs
            // the transition and the shared-element animation.
            AnimatedContent(targetState = parkingState, contentKey = { it::class }) { targetState ->
                when (targetState) {
                    is ParkingState.ActiveParking -> {
                        // Both this branch and the StoppedParking branch receive the same two
                        // scopes, which is what lets their shared elements match.
                        ActiveParkingTopNotificationContent(
                            onStop = stopParking,
                            parkingState = targetState,
                            sharedTransitionScope = this@SharedTransitionLayout,
                            animationScope = this@AnimatedContent,
                        )
                    }

                    is ParkingState.StartParking -> {
                        StartParkingTopNotificationContent()
                    }

                    is ParkingState.StoppedParking -> {
                        // stoppedSession may be null, and the stopped view handles that by showing
                        // empty or null-based values.
                        StoppedSessionParkingTopNotificationContent(
                            onDismiss = onDismiss,
                            session = targetState.stoppedSession,
                            animationScope = this@AnimatedContent,
                            sharedTransitionScope = this@SharedTransitionLayout,
                        )
                    }

                    else -> {
                        // do nothing if nothing is specified yet
                    }
                }
            }
        }
    }
}


@Composable
fun StartParkingTopNotificationContent(modifier: Modifier = Modifier) {
    // SpaceBetween plus the weighted text pins the icon to the start and the arrow to the end.
    Row(
        modifier = modifier
            .fillMaxWidth()
            .padding(FMXTheme.dimensions.spacing.large),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        ParkingIcon()
        // Shrinks the font from bodyLarge down to bodySmall at the smallest, so the label fits on
        // one line.
        AutoSizeText(
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = FMXTheme.dimensions.spacing.xLarge,
                    end = FMXTheme.dimensions.spacing.xxLarge
                ),
            text = stringResourceLocale(
                R.string.parking_4411_start_parking_action,
            ),
            color = FMXTheme.colors.textDefault,
            maxLines = 1,
            fontSize = FMXTheme.typography.bodyLarge.fontSize,
            fontWeight = FontWeight(700),
            textAlign = TextAlign.Start,
            minFontSize = FMXTheme.typography.bodySmall.fontSize,
        )
        // A decorative arrow, so it has no content description.
        Image(
            painter = painterResource(id = R.drawable.ic_arrow_right_parking),
            contentDescription = null,
            modifier = Modifier
        )
    }
}

@Composable
fun StopParkingButton(modifier: Modifier, onClick: () -> Unit) {
    // Remembered for the lifetime of this button and never reset to false. Once tapped, the button
    // stays in its spinner state and onClick fires at most once, even if the stop request takes a
    // while or fails.
    val clicked = remember {
       mutableStateOf(false)
    }

    // A fixed width keeps the button the same size when the label swaps for the spinner.
    val mod = modifier.width(140.dp)
    FilledButton(
        modifier = mod, tone = Tone.Danger, size = Size2.Small,
        onClick = {
            if (clicked.value) {
                // do nothing
            } else {
                // The flag is set before calling onClick, so quick repeat taps hit the empty
                // branch above.
                clicked.value = true
                onClick()
            }
        }, content = {
            AnimatedContent(
                targetState = clicked.value, modifier = Modifier.fillMaxWidth(), transitionSpec = {
                    fadeIn() togetherWith fadeOut()
                }, contentAlignment = Alignment.Center
            ) { targetState ->
                if (targetState) {
                    // The spinner is sized by height with a 1:1 aspect ratio, giving a 14 dp
                    // square inside the small button.
                    CircularProgressIndicator(
                        modifier = Modifier.height(14.dp).aspectRatio(1f),
                        color = FMXTheme.colors.textLink
                    )
                } else {
                    Text("Stop")
                }
            }
        })
}

/**
 * A rounded card used in pairs on the stopped view. Every layout parameter has a theme default, so
 * callers normally pass only a modifier and content.
 */
@Composable
fun StoppedSessionCard(
    modifier: Modifier,
    shape: RoundedCornerShape = RoundedCornerShape(FMXTheme.dimensions.corners.medium),
    backgroundColor: Color = FMXTheme.colors.background.card.default,
    contentPadding: PaddingValues = PaddingValues(FMXTheme.dimensions.spacing.medium),
    verticalArrangement: Arrangement.HorizontalOrVertical = Arrangement.spacedBy(FMXTheme.dimensions.spacing.xxSmall),
    horizontalAlignment: Alignment.Horizontal = Alignment.CenterHorizontally,
    content: @Composable ColumnScope.() -> Unit
) {
    // Clipping comes before the background so the fill follows the rounded shape, and padding
    // comes last so only the content is inset.
    Column(
        modifier = modifier
            .clip(shape)
            .background(backgroundColor)
            .padding(contentPadding),
        verticalArrangement = verticalArrangement, horizontalAlignment = horizontalAlignment,
        content = content
    )
}

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun StoppedSessionParkingTopNotificationContent(
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
    session: Parking4411Session?,
    animationScope: AnimatedContentScope,
    sharedTransitionScope: SharedTransitionScope
) {
    // isHapticFeedbackEnabled is written on every composition before the effect reads it.
    val view = LocalView.current
    view.isHapticFeedbackEnabled = true
    val context = LocalContext.current
    // Short vibration when the stopped session is shown
    LaunchedEffect(Unit) {
        if (view.isHapticFeedbackEnabled) {
            // Vibrates once for 50 ms at the device's default amplitude. The safe call skips it
            // when no Vibrator service is returned.
            context.getSystemService(Vibrator::class.java)
                ?.vibrate(VibrationEffect.createOneShot(50, VibrationEffect.DEFAULT_AMPLITUDE))
        }
    }
    Column(
        modifier = modifier.padding(FMXTheme.dimensions.spacing.medium),
        verticalArrangement = Arrangement.spacedBy(FMXTheme.dimensions.spacing.xSmall),
        horizontalAlignment = Alignment.CenterHorizontally,
    ) {
        Column(
            verticalArrangement = Arrangement.spacedBy(FMXTheme.dimensions.spacing.small),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            with(sharedTransitionScope) {
                SharedParkingIcon(
                    modifier = Modifier.sharedElement(
                        sharedContentState = rememberSharedContentState(key = ParkingSharedElement.ParkingIcon),
                        animatedVisibilityScope = animationScope
                    )
                )
            }
            Text(
                text = "Parkeersessie gestopt",
                color = FMXTheme.colors.textPrimary,
                style = FMXTheme.typography.titleLarge
            )
        }
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(FMXTheme.dimensions.spacing.xSmall),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Two cards with weight 0.5 each split the row evenly. The plate text is empty when
            // the session or its details are null.
            StoppedSessionCard(
                modifier = Modifier.weight(0.5f),
                content = {
                    Text(text = session?.details?.licensePlate.orEmpty())
                }
            )
            StoppedSessionCard(
                modifier = Modifier.weight(0.5f),
                content = {
                    with(sharedTransitionScope) {
                        with(animationScope) {
                            // Counts toward the session's stop time, which is null when there is
                            // no session.
                            CounterUntilTimeText(
                                modifier = Modifier, targetTime = session?.timeStop
                            )
                        }
                    }
                }
            )
        }
        with(sharedTransitionScope) {
            // Shares the Button key with the active view's stop button, so that button morphs into
            // this one. Both the 10-second countdown ending and a tap call onDismiss, so the
            // banner can be dismissed either way.
            CountdownFilledButton(
                modifier = Modifier.sharedElement(
                    sharedContentState = rememberSharedContentState(key = ParkingSharedElement.Button),
                    animatedVisibilityScope = animationScope
                ),
                tone = Tone.Primary,
                size = Size2.Large,
                enabled = true,
                countdown = 10.seconds,
                onCountdownFinished = onDismiss,
                onClick = onDismiss,
                content = {

                }
            )
        }
    }
}
