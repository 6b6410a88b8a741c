/*
 * Holds two icon composables for a search field as object-level values, so the same lambda
 * instances are reused across calls: a search glyph and a clear glyph, both tinted with the
 * theme's white at 30% alpha.
 */
package composables.texts

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource
import nl.talririx.R
import app.theme.ColorResources.LocalColors

internal object SearchTextFieldSingletons {
    val searchIconLambda: @Composable () -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_search),
            contentDescription = "",
            tint = LocalColors.current.lightDarkColors.white.copy(alpha = 0.3f)
        )
    }
    /**
     * Declared with a RowScope receiver, so it can only be invoked inside a Row scope.
     */
    val clearIconLambda: @Composable RowScope.() -> Unit = {
        Icon(
            painter = painterResource(id = R.drawable.ic_close_search),
            contentDescription = "delete input",
            tint = LocalColors.current.lightDarkColors.white.copy(alpha = 0.3f)
        )
    }
}
