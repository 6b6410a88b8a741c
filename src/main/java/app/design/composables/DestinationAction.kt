package app.design.composables

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import androidx.compose.foundation.background
import app.compose.wrappers2.AppTheme
import nl.talririx.R

/**
 * The trailing mark of the destination-reached row: a circle of [size] holding the check icon at
 * [iconSize]; [filled] gives the circle the destination background, else it is transparent.
 */
@Composable
fun DestinationAction(modifier: Modifier, size: Dp, iconSize: Dp, filled: Boolean) {
    Box(
        modifier = modifier
            .size(size)
            .clip(CircleShape)
            .background(if (filled) AppTheme.colors.navigation.destination.background.value else Color.Transparent),
        contentAlignment = Alignment.Center,
    ) {
        Icon(
            painter = painterResource(R.drawable.ic_check),
            contentDescription = null,
            modifier = Modifier.size(iconSize),
            tint = AppTheme.colors.navigation.destination.content,
        )
    }
}
