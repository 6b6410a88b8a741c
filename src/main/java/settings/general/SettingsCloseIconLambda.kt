/*
 * Draws the rounded close drawable as an icon whose size and black tint both come from AppTheme,
 * so it follows theme values; ComposableSingletons1.lambda2 wraps it.
 */
package settings.general

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import app.compose.wrappers2.AppTheme
import nl.talririx.R

val SettingsCloseIconLambda: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.ic_close_rounded),
        "close",
        Modifier.size(AppTheme.dimens.icon.size),
        AppTheme.colors.black,
    )
}
