/*
 * Holds icon lambdas for the device settings screen: a back icon at 18.dp tinted from LocalColors,
 * a close icon sized from the theme's large dimension and tinted with contentColor, and an empty
 * RowScope lambda.
 */
package features.bledevices.composables

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme
import app.theme.ColorResources.LocalColors
import nl.talririx.R
import app.theme.contentColor

internal object DeviceSettingsScreenSingletons {

    val screenLambda1: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_back_rounded),
            contentDescription = "close",
            modifier = Modifier.size(18.dp),
            tint = LocalColors.current.icon.primary
        )
    }

    val screenLambda2: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_close_rounded),
            contentDescription = "close",
            modifier = Modifier.size(AppTheme.dimensions().sizes.large),
            tint = contentColor()
        )
    }

    /**
     * Draws nothing; it can fill a slot that requires row content.
     */
    val screenLambda3: @Composable RowScope.() -> Unit = {
    }
}
