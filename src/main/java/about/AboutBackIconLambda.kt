/*
 * Provides a stored composable that draws the rounded back drawable at a fixed 18 dp size, tinted
 * with the gray500 shade read from the current LocalColors value.
 */
package about

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import app.theme.ColorResources.LocalColors
import nl.talririx.R

internal val AboutBackIconLambda: @Composable () -> Unit = {
    Icon(
        modifier = Modifier.size(18.dp),
        painter = painterResource(R.drawable.ic_back_rounded),
        contentDescription = "close",
        tint = LocalColors.current.elementColors.grayShades.gray500
    )
}
