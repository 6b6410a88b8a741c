/*
 * Renders the thumbs-down and thumbs-up icons for the rating buttons. Each icon takes its image
 * and size from AppTheme, so a theme change alters both buttons together.
 */
package rating.buttons

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.checks.CheckIcons
import app.checks.CloseIcons
import app.compose.wrappers2.AppTheme

object ButtonLambdas {
    /**
     * The cast requires the theme's close icon set to be a CloseIcons, or composing this icon
     * throws ClassCastException.
     */
    val negativeIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(
                id = (AppTheme.icons().close.value as CloseIcons).closeStrong.intValue
            ),
            contentDescription = "close",
            modifier = Modifier.size(AppTheme.dimensions().components().iconSize())
        )
    }

    val positiveIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = (AppTheme.icons().check.value as CheckIcons).checkStrong.intValue),
            contentDescription = "check",
            modifier = Modifier.size(AppTheme.dimensions().components().iconSize())
        )
    }
}
