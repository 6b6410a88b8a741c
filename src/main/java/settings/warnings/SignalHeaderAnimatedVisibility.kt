/*
 * Draws a header layer in which caller content, a signal image and a small icon box all fade
 * together with visible, while an inner fade shows SignalHeaderIconContent only when showIcon is
 * true. The class stores its inputs and draws through invoke, which takes the caller's BoxScope;
 * dismissable and onDismiss go straight to the icon content.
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
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

/* Fades the header content, the signal image and the icon box in and out */
internal class SignalHeaderAnimatedVisibility(
    val visible: Boolean,
    val content: (@Composable BoxScope.() -> Unit)?,
    val imageRes: Int,
    val showIcon: Boolean,
    val dismissable: Boolean,
    val onDismiss: () -> Unit,
) {
    /**
     * Must be called during composition; the passed scope is used only for content.
     */
    @Composable
    operator fun invoke(scope: BoxScope) {
        // When visible turns false, everything below fades out before it leaves composition.
        AnimatedVisibility(
            visible = visible,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            // Runs in the caller's BoxScope, so content aligns against the caller's Box; null
            // content draws nothing.
            content?.invoke(scope)
            // The image sits 120 dp above the bottom and the icon 110 dp. The icon's 85 dp start
            // padding lies outside its 48 dp size, and the whole 133 dp width is centred, so the
            // icon's centre ends up 42.5 dp right of the image's centre.
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
                content = {
                    Image(
                        painter = painterResource(imageRes),
                        contentDescription = "",
                        modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = 120.dp).size(48.dp)
                    )
                    Box(
                        modifier = Modifier.align(Alignment.BottomCenter).padding(start = 85.dp, bottom = 110.dp).size(48.dp),
                        contentAlignment = Alignment.TopStart,
                        content = {
                            AnimatedVisibility(
                                visible = showIcon,
                                enter = fadeIn(),
                                exit = fadeOut(),
                                content = {
                                    SignalHeaderIconContent(dismissable, onDismiss).invoke(this)
                                }
                            )
                        }
                    )
                }
            )
        }
    }
}
