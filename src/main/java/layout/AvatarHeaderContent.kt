/*
 * Draws the avatar header inside a ConstraintLayout scope. The avatar image comes from the bitmap,
 * else the given painter, else a built-in drawable, and it is clipped to a circle or plate shape.
 * When both a tint and an overlay are present, a badge is placed over it. Taps on the avatar and
 * on the badge both call onTap. The constructor's onClick is not a tap handler: it runs only when
 * the scope's helper hash differs after the content is emitted.
 */
package layout

import android.graphics.Bitmap
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.ripple
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.res.painterResource
import androidx.constraintlayout.compose.ConstraintLayoutScope
import app.countries.LicensePlateShapes
import nl.talririx.R
import app.compose.wrappers2.FMXTheme

class AvatarHeaderContent(
    val scope: ConstraintLayoutScope,
    val onClick: () -> Unit,
    val image: Bitmap?,
    val circular: Boolean,
    val interactionSource: MutableInteractionSource,
    val onTap: () -> Unit,
    val painter: Painter?,
    val tint: Color?,
    val overlayPainter: Painter?
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Taken before reset so it can be compared with the value after this pass creates its
        // references.
        val c = scope.helpersHashCode
        // Clears the scope's references so createRef below starts fresh on every recomposition.
        scope.reset()
        val onClick11 = onTap
        with(scope) {
            // A non-null bitmap takes priority; the painter, and then the default drawable, are
            // used only when image is null.
            if (image != null) {
                // The clip comes first, so the bounded ripple from clickable is drawn inside the
                // circle or plate outline.
                val avatarModifier = Modifier
                    .clip(if (circular) CircleShape else LicensePlateShapes.plateShape)
                    .size(FMXTheme.dimensions.size.avatar)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(bounded = true),
                        onClick = { onClick11() },
                    )
                Image(image.asImageBitmap(), null, avatarModifier)
            } else {
                val avatarModifier = Modifier
                    .clip(if (circular) CircleShape else LicensePlateShapes.plateShape)
                    .size(FMXTheme.dimensions.size.avatar)
                    .clickable(
                        interactionSource = interactionSource,
                        indication = ripple(bounded = true),
                        onClick = { onClick11() },
                    )
                Image(painter ?: painterResource(R.drawable.ic_avatar_menu_header), null, avatarModifier)
            }
            val tint = tint
            val overlay = overlayPainter
            // The badge needs both values; if either is null, no reference is created and no badge
            // is drawn.
            if (tint != null && overlay != null) {
                val ref = createRef()
                // FillParentConstraints links the box's bottom, start and end edges to the parent.
                Box(Modifier.constrainAs(ref, FillParentConstraints)) {
                    avatarBadge(Modifier, tint, overlay, null, { onClick11() })
                }
            }
            // The layout has to be measured again when the helper set changed.
            if (scope.helpersHashCode != c) {
                // Here onClick acts as the remeasure signal.
                onClick.invoke()
            }
        }
    }
}
