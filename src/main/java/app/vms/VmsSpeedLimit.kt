/*
 * Draws a circular speed-limit sign whose number and border share one alpha value. While pulsing,
 * the alpha cycles endlessly between 1 and 0.5. Otherwise it animates to 0.5 when dimmed and to 1
 * when not, so dimmed has no effect while the sign pulses. The background stays at full opacity in
 * both cases.
 */
package app.vms

import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.infiniteRepeatable
import androidx.compose.animation.core.rememberInfiniteTransition
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.RepeatMode
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import app.compose.wrappers2.AppTheme
import app.overlay.anchor.conditional
import app.theme.contentColor
import app.theme.titleFontSize
import app.theme.paletteColor

@Composable
fun VmsSpeedLimit(speed: Int, modifier: Modifier = Modifier, dimmed: Boolean, pulsing: Boolean) {

    val infiniteTransition = rememberInfiniteTransition("")

    // The two branches are separate composition groups. Switching pulsing off therefore creates a
    // fresh animateFloatAsState, which starts at its target and shows the dimmed level without a
    // transition.
    val alpha by if (pulsing) {
        // One half-cycle takes 400 ms, and Reverse plays it back, so a full cycle of 1 to 0.5 and
        // back to 1 takes 800 ms.
        infiniteTransition.animateFloat(
            initialValue = 1f,
            targetValue = .5f,
            animationSpec = infiniteRepeatable(
                animation = tween(durationMillis = 400,),
                repeatMode = RepeatMode.Reverse,
            ),
            label = "pulsing animation for lane arrows",
        )
    } else {
        animateFloatAsState(
            targetValue = if (dimmed) .5f else 1.0f,
            label = "dimming animation for item views"
        )
    }

    val borderColor = AppTheme.colors.vms.signBorder.copy(alpha = alpha)
    val backgroundColor = paletteColor()
    // isSelected is fixed to true, so the 2 dp border is always drawn.
    val isSelected = true

    val maxFontSize = 22.sp

    Box(
        modifier = Modifier
            .size(AppTheme.dimens.vms.signSize)
            .clip(CircleShape)
            .background(backgroundColor)
            .conditional(
                condition = isSelected,
                modifier = {
                    border(
                        width = 2.dp,
                        color = borderColor,
                        shape = CircleShape
                    )
                }
            )
            .padding(AppTheme.dimens.spacing.signInset),
        contentAlignment = Alignment.TopStart,
    ) {

        // Speeds of 100 and above use titleFontSize and lower speeds use 22 sp, so 80 is drawn at
        // 22 sp and 120 at titleFontSize. The caller's modifier applies to this Text, not to the
        // circle.
        Text(
            text = "$speed",
            modifier = modifier
                .fillMaxSize()
                .align(Alignment.Center)
                .wrapContentHeight(),
            color = contentColor().copy(alpha = alpha),
            fontSize = if (speed >= 100) titleFontSize() else maxFontSize,
            fontWeight = FontWeight.W600,
            textAlign = TextAlign.Center,
        )
    }
}
