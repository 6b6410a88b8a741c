/*
 * Draws a parking icon with a check mark in its bottom-end corner that animates in after a shared
 * transition settles. The check's scale and a checked flag are remembered state handed to
 * CompleteIconEffect inside a LaunchedEffect, and the icon's tint follows that flag through a
 * color animation.
 */
@file:JvmName("ParkingCompleteIconKt")
package parking.ui

import androidx.compose.animation.SharedTransitionScope
import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.Animatable
import androidx.compose.animation.core.FastOutSlowInEasing
import androidx.compose.animation.core.tween
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme
import app.galbezo.ParkingIcon
import nl.talririx.R

@Composable
fun ParkingCompleteIcon(
    scope: SharedTransitionScope?,
    modifier: Modifier,
) {
    // Starts at 0, so the check image is drawn at zero scale until the effect animates it.
    val scale = remember { Animatable(0f) }
    val isChecked = remember { mutableStateOf(false) }
    val inactiveColor = AppTheme.colors().neutral().subtle().color.value
    val activeColor = AppTheme.colors().success().primary().base
    // When isChecked flips, the tint eases between the subtle neutral and success colors over 250
    // ms; both colors are re-read from the theme on each recomposition.
    val iconColor = animateColorAsState(
        targetValue = if (isChecked.value) activeColor else inactiveColor,
        animationSpec = tween(
            durationMillis = 250,
            easing = FastOutSlowInEasing,
        ),
    )
    // Restarts the check animation once no shared transition is running
    LaunchedEffect(scope != null && !scope.isTransitionActive) {
        // The Boolean key relaunches this only when it flips, e.g. false during an active
        // transition and true once it ends; a null scope keeps it false, so the effect runs once.
        CompleteIconEffect(
            animatable = scale,
            isVisible = isChecked
        )
    }
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        ParkingIcon(
            modifier = Modifier.padding(horizontal = 5.5.dp, vertical = 4.dp),
            color = iconColor.value,
            size = AppTheme.dimensions().parkingIcon().iconSize()
        )
        Image(
            painter = painterResource(id = R.drawable.ic_check_norsavex),
            contentDescription = null,
            modifier = Modifier
                .size(
                    size = AppTheme.dimensions().parkingIcon().checkSize()
                )
                .align(
                    alignment = Alignment.BottomEnd
                )
                .scale(
                    scale = scale.value
                )
        )
    }
}
