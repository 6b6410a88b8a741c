/*
 * Supplies row content for the force-phone-speaker setting: a single open-in-new icon tinted with
 * the theme's feature colour.
 */
package settings.general

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import nl.talririx.R
import app.compose.wrappers2.FMXTheme

object SoundForcePhoneSpeakerComposables {
    /**
     * Typed as a RowScope extension, so it can only be invoked inside a Row's content.
     */
    val textItemContent: @Composable RowScope.() -> Unit = {
        Icon(
            painterResource(R.drawable.ic_open_in_new),
            contentDescription = "language",
            modifier = Modifier,
            tint = FMXTheme.colors.elementColors.lightDarkColors.featureColors
        )
    }
}
