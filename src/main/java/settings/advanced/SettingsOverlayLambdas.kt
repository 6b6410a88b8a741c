/*
 * Supplies two composable lambdas for the overlay settings screen: one draws the overlay
 * illustration, and the other draws the switch row's label. Because they are properties of an
 * object, each lambda is created once and shared by every caller.
 */
package settings.advanced

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import app.theme.contentPadding
import app.compose.wrappers2.AppTheme
import app.theme2.DimensLocals.LocalDimens
import composables.texts.FontSpec
import composables.texts.LabelForVariant
import nl.talririx.R

object SettingsOverlayLambdas {
    /**
     * The image has no content description. Its top padding and height both come from the theme
     * dimensions, and no width is set.
     */
    val overlayIconLambda: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.ic_settings_overlay),
            contentDescription = null,
            modifier = Modifier
                .padding(top = AppTheme.dimensions().padding.imageTop)
                .height(AppTheme.dimensions().size.imageHeight)
        )
    }

    /**
     * The RowScope receiver means this must be invoked inside a Row. The label uses the small size
     * of the custom font spec.
     */
    val switchItemLambda: @Composable RowScope.() -> Unit = {
        val dimens = LocalDimens.current
        LabelForVariant(
            // horizontal inset derived from the theme dimensions
            modifier = Modifier.padding(horizontal = contentPadding(dimens)),
            fontSpec = FontSpec.CustomFont(FontSpec.CustomFont.Size2.Small),
        )
    }
}
