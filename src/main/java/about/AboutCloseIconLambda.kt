/*
 * Provides a stored composable that draws the rounded close drawable, taking its size and tint
 * from AppTheme dimensions and colors rather than fixed values, so it follows the active theme.
 */
package about

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import nl.talririx.R
import app.compose.wrappers2.AppTheme

internal val AboutCloseIconLambda: @Composable () -> Unit = {
    Icon(
        modifier = Modifier.size(AppTheme.dimens.icons.iconSize),
        painter = painterResource(R.drawable.ic_close_rounded),
        contentDescription = "close",
        tint = AppTheme.colors.elementColors.grayShades.gray500
    )
}
