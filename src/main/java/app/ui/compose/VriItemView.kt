/*
 * Draws a circular countdown indicator for one traffic light state. The countdown from [status]
 * passes through a red-phase filter held in remembered state, is scaled to 0..1 and animated, and
 * the drawing lambda turns that fraction into a coloured arc around a round background. The light
 * colour picks the arc colour, [active] and the pulse arguments set its transparency, and the
 * status icon sits in the centre.
 */
package app.ui.compose

import app.theme.paletteColor
import androidx.compose.animation.core.EaseInOut
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.guidance.LaneInfo2
import app.guidance.LaneInfo2.LightColor
import nl.talririx.R
import app.compose.wrappers2.AppTheme

/**
 * VriItemView
 *
 * @property active boolean indicating if the item is shown with full alpha.
 * @property status traffic light state providing the countdown, light color and icon.
 * @property modifier Modifier to be applied to the circular indicator.
 * @property compact boolean indicating if a thinner progress stroke is drawn.
 */
class VriItemView(
    private val active: Boolean,
    private val status: LaneInfo2,
    private val modifier: Modifier,
    private val compact: Boolean,
) {
    @Composable
    fun ColumnScope.PulseAnimation(
        pulseAlpha: Float,
        usePulseAlpha: Boolean,
    ) {
        // The pulse flag wins over [active]: with usePulseAlpha true the arc uses pulseAlpha even
        // for an inactive item, otherwise the arc is opaque when active and half transparent when
        // not.
        val alpha = when {
            usePulseAlpha -> pulseAlpha
            active -> 1f
            else -> 0.5f
        }

        val value = status.countdown()
        // Remembered without a key, so it keeps the last accepted countdown across recompositions
        // and is what the red branch compares new values against.
        val state = remember { mutableStateOf(value) }
        // Recomputed only when the raw countdown changes; every branch except the red lock also
        // writes the new value back into state so later comparisons use it.
        val lastCountdown by remember(value) {
            when (status.lightColor) {
                LightColor.OFF,
                LightColor.GREEN,
                LightColor.ORANGE,
                LightColor.ORANGE_BLINKING,
                ->
                    {
                        state.value = value
                        mutableIntStateOf(value)
                    }
                LightColor.RED -> {
                    // Example while red: with 40 accepted, a new 45 keeps 40 and a new 30 replaces
                    // it; with 0 accepted, 0 is outside 1..99 so any new value such as 50 is
                    // taken.
                    when {
                        // While red, a current countdown in 1..99 is not replaced by an equal or
                        // higher countdown. So we lock the countdown to the current state
                        state.value in 1..99 && value >= state.value -> mutableIntStateOf(state.value)
                        else -> {
                            state.value = value
                            mutableIntStateOf(value)
                        }
                    }
                }
            }
        }
        val colorId = when (status.lightColor) {
            LightColor.OFF -> R.color.fm_white_alpha_40
            LightColor.GREEN -> R.color.vri_green
            LightColor.ORANGE, LightColor.ORANGE_BLINKING -> R.color.vri_orange
            LightColor.RED -> R.color.vri_red
        }

        val color = colorResource(id = colorId).copy(alpha = alpha)

        // Scaled so that 100 is a full circle, e.g. 25 gives 0.25; changes glide with an EaseInOut
        // tween instead of jumping.
        val progress by animateFloatAsState(
            targetValue = lastCountdown / 100f,
            animationSpec = tween(easing = EaseInOut),
            label = "animate vri progress",
        )
        Box(
            modifier = modifier
                .size(AppTheme.dimens.vriItem.indicatorSize)
                .clip(CircleShape)
                .background(color = paletteColor())
                .drawWithContent {
                    // Content is drawn first so the arc is painted over the centred icon rather
                    // than under it.
                    drawContent()
                    // Example: progress 0.25 gives a 90 degree sweep; starting at 270 degrees, the
                    // top of the circle, it runs clockwise to the right-hand side.
                    val sweepAngle = progress * 360f
                    val strokeWidthPx = if (compact) {
                        5.dp.toPx()
                    } else {
                        8.dp.toPx()
                    }
                    drawArc(
                        color = color,
                        startAngle = 270f,
                        sweepAngle = sweepAngle,
                        useCenter = false,
                        style = Stroke(width = strokeWidthPx),
                    )
                },
            contentAlignment = Alignment.Center,
        ) {
            // When the icon has no resource the circle shows only the arc and background. The
            // icon's alpha follows [active] only, never the pulse value.
            status.icon.iconResource()?.let { carIconResId ->
                Image(
                    painter = painterResource(carIconResId),
                    contentDescription = null,
                    modifier = Modifier
                        .size(AppTheme.dimens.vriItem.iconSize)
                        .align(Alignment.Center),
                    alignment = Alignment.Center,
                    contentScale = ContentScale.Inside,
                    alpha = if (active) 1f else 0.5f,
                )
            }
        }
    }
}
