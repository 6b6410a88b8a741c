/*
 * Supplies three composable trailing icons for the privacy links. Each draws the same open-in-new
 * icon, tinted with the link color read from LocalColors during composition.
 */
package settings.advanced

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.theme.ColorResources.LocalColors
import nl.talririx.R

object SettingsPrivacyLambdas {
    /**
     * The content description is null, so accessibility services treat the icon as decorative and
     * the link's meaning must come from the row's other content.
     */
    val privacyLinkLambda1: @Composable RowScope.() -> Unit = {
        Icon(painter = painterResource(R.drawable.ic_open_in_new), contentDescription = null, modifier = Modifier, tint = LocalColors.current.elementColors.icons.linkTint)
    }

    val privacyLinkLambda2: @Composable RowScope.() -> Unit = {
        Icon(painter = painterResource(R.drawable.ic_open_in_new), contentDescription = null, modifier = Modifier, tint = LocalColors.current.elementColors.icons.linkTint)
    }

    val privacyLinkLambda3: @Composable RowScope.() -> Unit = {
        Icon(painter = painterResource(R.drawable.ic_open_in_new), contentDescription = null, modifier = Modifier, tint = LocalColors.current.elementColors.icons.linkTint)
    }
}
