/*
 * Provides three composables for a driving speed display. LiveSpeed builds a row holding an
 * optional speed circle from CurrentSpeed and a speed limit sign from PulseSpeedSign, with a
 * placeholder in place of the sign when needed. Each composable uses its explicit inputs first and
 * falls back to SpeedFlows when an input is null. A tap on the row fades a highlight box behind it
 * out and back in. A change into the speeding state makes the sign shrink, regrow and emit one
 * expanding, fading circle.
 */
@file:JvmName("SpeedContainerKt")
package app.zalrevel

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.animateContentSize
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.CubicBezierEasing
import androidx.compose.animation.core.animateIntAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawBehind
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.graphicsLayer
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import app.compose.util.rememberSpeedingState
import app.textstyles.SpeedSign
import app.textstyles.SpeedSignPlaceholder
import app.textstyles.SpeedSignStyle
import composables.texts.ScalingText as AppText
import kotlinx.coroutines.launch
import app.compose.wrappers2.appColors
import app.compose.wrappers2.appDimensions
import app.theme.ColorResources.LocalColors as LocalAppColors
import di.ColorScheme
import app.semantics.pxToDp
import app.location4.SpeedFlows
import app.theme.bodyLineHeight
import app.theme.labelFontSize
import app.theme.mediumSpacing
import app.theme.outlineColor
import app.theme.screenPadding

@Composable
fun CurrentSpeed(
    modifier: Modifier.Companion,
    liveSpeedInput: Int?,
    speedLimitInput: Int?,
    colorScheme: ColorScheme?
) {
    // A null input makes the value come from the live speed flow, collected with lifecycle
    // awareness, so callers can pin a fixed value or follow live data.
    val resolvedLiveSpeed = liveSpeedInput ?: SpeedFlows.liveSpeed.collectAsStateWithLifecycle().value

    // Animate the speed value
    val animatedSpeedState = animateIntAsState(
        targetValue = resolvedLiveSpeed,
        label = "live speed",
    )
    val resolvedSpeedLimit = speedLimitInput ?: SpeedFlows.speedLimit.collectAsStateWithLifecycle().value
    // The speeding test uses the animated speed, not the target. With a limit of 50 and a jump
    // from 40 to 60, the colour switches only when the displayed value passes 51. A limit of 0
    // never counts as speeding because the range starts at 1.
    val isSpeeding = remember(animatedSpeedState.value, resolvedSpeedLimit) {
        mutableStateOf(resolvedSpeedLimit in 1..<animatedSpeedState.value)
    }
    // In the NO_GPS scheme the text keeps the primary content colour even when speeding, matching
    // the "?" shown below.
    val targetSpeedColor = if (isSpeeding.value && colorScheme != ColorScheme.NO_GPS) {
        LocalAppColors.current.speeding.text
    }
    else LocalAppColors.current.content.primary
    val animatedSpeedColor by animateColorAsState(
        targetValue = targetSpeedColor,
        label = "speeding color"
    )
    // Draws a fixed 60 dp circle. The padding is applied before the clip, so the visible disc is
    // smaller than 60 dp by the small spacing on each side.
    Column(
        modifier = modifier
            .size(60.dp)
            .padding(appDimensions().spacing.small)
            .clip(CircleShape)
            .border(
                width = 4.dp,
                color = Color.Transparent,
                shape = CircleShape
            )
            .background(outlineColor()),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // In NO_GPS the speed is hidden entirely, because an animated number would be misleading
        // without a location fix.
        val textToDisplay = if (colorScheme == ColorScheme.NO_GPS) {
            "?"
        } else {
            animatedSpeedState.value.toString()
        }
        AppText(
            modifier = Modifier
                .padding(horizontal = mediumSpacing()),
            text = textToDisplay,
            fontSize = labelFontSize(),
            maxLines = 1,
            color = animatedSpeedColor,
            fontWeight = FontWeight.W700,
            textAlign = TextAlign.Center,
            lineHeight = bodyLineHeight(),
        )
    }
}


@Composable
fun LiveSpeed(
    modifier: Modifier,
    onFocusModeClicked: () -> Unit,
    inputSpeed: Int? = null,
    speedLimitInput: Int? = null,
    isSpeeding: Boolean? = null,
    showSpeedSignWhenSpeeding: Boolean,
    showCircleWhenSpeeding: Boolean,
    showTargetIconsFocusMode: Boolean,
    colorScheme: ColorScheme? = null,
) {
    // An explicit isSpeeding overrides the remembered speeding state, which lets previews or
    // callers force the pulse and circle on or off.
    val isCurrentlySpeeding = isSpeeding ?: rememberSpeedingState().value

    val resolvedLiveSpeed = inputSpeed ?: SpeedFlows.liveSpeed.collectAsStateWithLifecycle().value
    val resolvedSpeedLimit = speedLimitInput ?: SpeedFlows.speedLimit.collectAsStateWithLifecycle().value
    val shouldShowSpeedCircle = remember(resolvedLiveSpeed, resolvedSpeedLimit) {
        mutableStateOf(resolvedSpeedLimit in 1..<resolvedLiveSpeed)
    }
    // Acts as a one-shot trigger for the highlight animation. It is set true on click and reset to
    // false by the effect below.
    val focusMode = remember { mutableStateOf(false) }
    val liveSpeedInteractionSource = remember {
        MutableInteractionSource()
    }
    val pulseColorEnd = appColors().surface.highlight.primary
    // Despite its name, this value is used as the alpha of the highlight box. It rests at 1, so
    // the highlight is normally fully visible.
    val circleRadius = remember {
        Animatable(1f)
    }

    // Holds the measured size of the inner row. The highlight box takes both its width and its
    // height from this value, so the highlight always covers exactly that row.
    val targetWidthWhenHovering = remember { mutableStateOf(IntSize(0, 0)) }
    val targetHeightWhenHovering = remember { mutableStateOf(IntSize(0, 0)) }
    val itemCoordinate = remember {
        mutableStateOf(Offset(0f, 0f))
    }
    // Keyed on the trigger, so the effect restarts on each change. The reset to false at the end
    // restarts it once more, and that run returns at once. A click during a running animation sets
    // true to true, which leaves the key unchanged, so that click does not restart the flash.
    LaunchedEffect(focusMode.value) {
        if (!focusMode.value) {
            return@LaunchedEffect
        }
        // Flash the highlight behind the row once, then reset the trigger.
        circleRadius.animateTo(0f)
        circleRadius.animateTo(1f)
        focusMode.value = false
    }

    Box(
        modifier = modifier
            .graphicsLayer {}
            .animateContentSize()
            .padding(start = screenPadding()),
        contentAlignment = Alignment.CenterStart
    ) {
        // Drawn first inside the Box, so it sits behind the Row. Its size starts at zero until the
        // inner row reports its size.
        Box(
            modifier = Modifier
                .size(
                    pxToDp(targetWidthWhenHovering.value.width),
                    pxToDp(targetWidthWhenHovering.value.height)
                )
                .clip(RoundedCornerShape(appDimensions().cornerRadius.medium))
                .background(pulseColorEnd.copy(alpha = circleRadius.value))
        )
        Row(
            modifier = Modifier
                .clickable(
                    interactionSource = liveSpeedInteractionSource,
                    indication = null
                ) {
                    // The local flash starts before the caller's callback, so the visual feedback
                    // does not depend on what that callback does.
                    focusMode.value = true
                    onFocusModeClicked()
                }
                .fillMaxSize()
                .graphicsLayer {},
            horizontalArrangement = Arrangement.spacedBy(appDimensions().spacing.small),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Row(
                modifier = Modifier
                    .onGloballyPositioned {
                        targetWidthWhenHovering.value = it.size
                    }
                    .graphicsLayer {},
                horizontalArrangement = Arrangement.Center,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // The raw inputs are passed through rather than the resolved values, so a null
                // input makes CurrentSpeed read the flows itself.
                if (isCurrentlySpeeding && showCircleWhenSpeeding) {
                    CurrentSpeed(
                        modifier = Modifier,
                        liveSpeedInput = inputSpeed,
                        speedLimitInput = speedLimitInput,
                        colorScheme = colorScheme
                    )
                }
                // A limit of zero or less means no sign is shown. The placeholder appears only
                // when the focus-mode icons flag is set. Otherwise this slot stays empty.
                if (resolvedSpeedLimit > 0) {
                    val type = SpeedSignStyle.Regular
                    Box(
                        modifier = Modifier.size(type.size),
                        contentAlignment = Alignment.Center,
                    ) {
                        // The sign pulses only when both the caller's flag and the speeding state
                        // are true. Any other combination shows a static sign.
                        PulseSpeedSign(
                            modifier = Modifier
                                .graphicsLayer {}
                                .onGloballyPositioned {
                                    targetHeightWhenHovering.value = it.size
                                    itemCoordinate.value = it.positionInParent()
                                },
                            pulsateCount = resolvedSpeedLimit,
                            shouldPulsate = showSpeedSignWhenSpeeding && isCurrentlySpeeding,
                            type = type
                        )
                    }
                } else if (showTargetIconsFocusMode) {
                    SpeedSignPlaceholder(
                        Modifier
                            .onGloballyPositioned {
                                targetHeightWhenHovering.value = it.size
                                itemCoordinate.value = it.positionInParent()
                            },
                        SpeedSignStyle.Regular,
                    )
                }
            }
        }
    }
}

@Composable
fun PulseSpeedSign(
    modifier: Modifier,
    pulsateCount: Int,
    shouldPulsate: Boolean,
    type: SpeedSignStyle,
    circleRadius: Dp = 50.dp,
    pulseCircleColor: Color = LocalAppColors.current.accent.pulse.fill,
) {
    val density = LocalDensity.current
    val scope = rememberCoroutineScope()
    // The sign's size serves as its resting diameter. During the pulse it dips by 4 dp.
    val pulsateRadius = type.size
    val pulsateRadiusLower = pulsateRadius - 4.dp
    // Holds a size in dp as a raw float, and is converted back with Dp(...) when drawn.
    val animatableRadius = remember {
        Animatable(pulsateRadius.value)
    }
    // Holds the extra radius in pixels added to the pulse circle, despite its name. It rests at 0,
    // so the circle matches the sign's half-size.
    val raiseAlpha = remember {
        Animatable(0f)
    }
    // Holds the alpha of the pulse circle. It rests at 0, so the circle is invisible outside a
    // pulse.
    val fallAlpha = remember {
        Animatable(0f)
    }
    val first = CubicBezierEasing(0f, 0f, 0.74f, 0.33f)
    val second = CubicBezierEasing(0.0f, 1.0f, 1.0f, 1.0f)
    // Call to start animation.
    LaunchedEffect(shouldPulsate) {
        // Leaving the pulsing state snaps every value back to rest at once, so an interrupted
        // pulse leaves no circle or shrunken sign behind.
        if (!shouldPulsate) {
            animatableRadius.snapTo(pulsateRadius.value)
            raiseAlpha.snapTo(0f)
            fallAlpha.snapTo(0f)
            return@LaunchedEffect
        }
        // Shrink the sign briefly, then let it grow back while a circle expands outward and fades.
        animatableRadius.animateTo(pulsateRadiusLower.value, tween(easing = first))
        // The regrow and the fade run in coroutines of the composition scope, concurrently with
        // the circle growth awaited below, so all three run at once.
        scope.launch {
            animatableRadius.animateTo(type.size.value, tween(easing = second))
        }
        raiseAlpha.snapTo(0f)
        fallAlpha.snapTo(1f)
        scope.launch {
            fallAlpha.animateTo(0f, tween(easing = second))
        }
        // The circle grows by circleRadius converted to pixels. At the default 50 dp and a density
        // of 2, it ends 100 px beyond the sign's half-size. The pulse runs once per switch to true
        // and does not loop.
        raiseAlpha.animateTo(with(density) { circleRadius.toPx() }, tween(easing = second))
    }

    Box(
        modifier = modifier
            .graphicsLayer {}
            .drawBehind {
                // The radius is half the box's smaller side plus the growth, so at the start of a
                // pulse the circle exactly fills behind the sign.
                drawCircle(
                    color = pulseCircleColor,
                    radius = size.minDimension / 2f + raiseAlpha.value,
                    alpha = fallAlpha.value
                )
            },
        contentAlignment = Alignment.Center,
    ) {
        val dpValue = Dp(animatableRadius.value)
        val borderWidth = type.borderWidth
        val borderColor = type.borderColor
        val backgroundColor = type.backgroundColor
        // Only the size is animated. The border and background come unchanged from the given
        // style.
        SpeedSign(
            speedLimit = pulsateCount,
            style = SpeedSignStyle.Custom(dpValue, borderColor, borderWidth, backgroundColor)
        )
    }
}
