/*
 * Draws a settings header map preview with four layers: a day or night map picture, then
 * caller-supplied pin content, then the user's pin, and optionally a sliding signal card. All four
 * sit in one Box, so each later child is drawn over the earlier ones.
 */
package settings.warnings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideInVertically
import androidx.compose.animation.slideOutVertically
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.talririx.R

/**
 * The map preview of SettingsHeaderMapItem, invoked with the BoxScope of the header box.
 */
class SettingsHeaderMapContent(
    val pin: @Composable (BoxScope.() -> Unit),
    val offsetY: Float,
    val smallSignalItem: SettingsSmallSignalItem?,
    val isSignal: Boolean,
    val isDarkState: State<Boolean>
) {

    @Composable
    operator fun invoke(scope: BoxScope){
        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            // Reading isDarkState.value here ties this composition to that State, so flipping it
            // recomposes with the other map; true picks the night map.
            val maps = if (isDarkState.value) R.drawable.map_preview_night else R.drawable.map_preview

            Image(
                painter = painterResource(maps),
                contentDescription = "",
                modifier = Modifier.fillMaxSize(),
                contentScale = ContentScale.Crop
            )

            // The pin is called with the inner Box's scope, so it can use align and is drawn above
            // the map.
            pin.invoke(this)

            // The bottom padding grows with offsetY: offsetY 8f gives 16 + 8 = 24.dp, lifting the
            // user pin higher.
            Image(
                painter = painterResource(id = R.drawable.user_pin_map),
                contentDescription = "",
                modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = (16f + offsetY).dp)
            )

            if (smallSignalItem != null) {
                // This is only built when an item exists. isSignal then drives a 240-pixel slide
                // up on show and down on hide, and the card receives the outer Box scope through
                // this@Box.
                AnimatedVisibility(
                    visible = isSignal,
                    enter = slideInVertically(
                        initialOffsetY = { 240 }
                    ),
                    exit = slideOutVertically(
                        targetOffsetY = { 240 }
                    ),
                    content = { SettingsHeaderMapItemContent(this@Box, smallSignalItem) }
                )
            }
        }
    }

}
