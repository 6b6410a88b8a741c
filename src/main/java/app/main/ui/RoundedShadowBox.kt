/*
 * Draws an empty full-size box offset from the top by an orientation-dependent theme spacing, with
 * a 3 dp shadow and clipping that share the same top-only rounded shape; shadowAlpha sets the
 * opacity of both shadow colours.
 */
package app.main.ui

import android.content.res.Configuration
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import app.theme2.DimensLocals.LocalDimens

/**
 * Full-size box with top-rounded corners and a translucent black shadow, padded from the top by a
 * theme spacing that depends on the orientation.
 */
@Composable
fun RoundedShadowBox(configuration: Configuration, height: Dp, cornerRadius: Dp, shadowAlpha: Float) {
    // Any orientation other than portrait, including an undefined one, takes the landscape
    // spacing.
    val padding =
        if (configuration.orientation == Configuration.ORIENTATION_PORTRAIT) {
            LocalDimens.current.spacing.portraitTop
        } else {
            LocalDimens.current.spacing.landscapeTop
        }
    // Padding comes first so the shadow starts below the top spacing, and the shadow precedes the
    // clip so it is drawn outside the clipped shape rather than cut off by it.
    Box(
        modifier =
            Modifier
                .padding(top = padding)
                .fillMaxSize()
                .height(height)
                .shadow(
                    elevation = 3.dp,
                    shape = RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius, bottomEnd = 0.dp, bottomStart = 0.dp),
                    ambientColor = Color.Black.copy(alpha = shadowAlpha),
                    spotColor = Color.Black.copy(alpha = shadowAlpha),
                )
                .clip(RoundedCornerShape(topStart = cornerRadius, topEnd = cornerRadius, bottomEnd = 0.dp, bottomStart = 0.dp)),
    )
}
