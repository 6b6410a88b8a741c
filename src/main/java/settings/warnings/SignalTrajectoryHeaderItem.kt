/*
 * Draws a trajectory header into a caller's BoxScope, fading the whole stack in and out with
 * isVisible. A full-size box layers a background image, an overlay icon sized by iconSize and two
 * toggle icons shifted right of centre, each toggle faded by its own flag. Both toggles call the
 * same onExpandChanged, which receives only a Boolean, so it cannot tell which toggle fired.
 */
package settings.warnings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment.Companion.BottomCenter
import androidx.compose.ui.Alignment.Companion.TopStart
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

internal class SignalTrajectoryHeaderItem(
    private val isVisible: Boolean,
    private val iconRes: Int,
    private val iconSize: androidx.compose.ui.unit.Dp,
    private val secondaryIconRes: Int,
    private val isExpanded: Boolean,
    private val isWide: Boolean,
    private val onExpandChanged: (Boolean) -> Unit,
    private val isSecondaryVisible: Boolean,
    private val showTrajectory: Boolean
) {
    @Composable
    operator fun invoke(scope: BoxScope) {
        with(scope) {
            AnimatedVisibility(
                visible = isVisible,
                enter = fadeIn(),
                exit = fadeOut()
            ) {
                // The background image has no size modifier, so it takes its painter's own size;
                // the overlay uses the same 60 dp bottom inset, so their bottom edges line up.
                Box(modifier = Modifier.fillMaxSize(), contentAlignment = TopStart) {
                    // Background image
                    Image(
                        painter = painterResource(iconRes),
                        contentDescription = "",
                        modifier = Modifier.align(BottomCenter).padding(bottom = 60.dp),
                    )

                    // Overlay icon
                    Image(
                        painter = painterResource(secondaryIconRes),
                        contentDescription = "",
                        modifier = Modifier
                            .align(BottomCenter)
                            .padding(bottom = 60.dp)
                            .size(iconSize),
                    )

                    // Start padding widens the centred box and pushes the icon right of centre:
                    // with an iconSize of 48 dp the box is 133 dp wide, so the icon's left edge
                    // lands 18.5 dp right of the centre line.
                    Box(
                        modifier = Modifier.align(BottomCenter).padding(start = 85.dp, bottom = 50.dp).size(iconSize),
                        contentAlignment = TopStart
                    ) {
                        AnimatedVisibility(visible = isExpanded, enter = fadeIn(), exit = fadeOut()) {
                            TrajectoryHeaderSoundIcon(
                                soundOn = isWide,
                                onToggle = onExpandChanged
                            )
                        }
                    }

                    // Same 85 dp shift as the lower toggle but a 125 dp bottom inset, placing this
                    // icon 75 dp higher.
                    Box(
                        modifier = Modifier.align(BottomCenter).padding(start = 85.dp, bottom = 125.dp).size(iconSize),
                        contentAlignment = TopStart
                    ) {
                        AnimatedVisibility(visible = isSecondaryVisible, enter = fadeIn(), exit = fadeOut()) {
                            TrajectoryHeaderSoundIconSecond(
                                soundOn = showTrajectory,
                                onToggle = onExpandChanged
                            )
                        }
                    }
                }
            }
        }

    }
}
