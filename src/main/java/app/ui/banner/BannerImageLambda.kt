/*
 * Wraps a painter in an image slot lambda for HardwareBanner's box.
 */
package app.ui.banner

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.painter.Painter

/**
 * The image fills the box height and sits at the right edge, then applies the caller's modifier,
 * which HardwareBanner uses to set the width. A null contentDescription marks it as decorative.
 */
@Composable
fun BannerImageLambda(painter: Painter): @Composable BoxScope.(Modifier) -> Unit = { mod ->
    Image(
        painter = painter,
        contentDescription = null,
        modifier = Modifier
            .fillMaxHeight()
            .align(Alignment.CenterEnd)
            .then(mod)
    )
}
