/*
 * Draws the rounded back drawable as an 18 dp icon, tinted with the black from the current
 * LocalColors palette; ComposableSingletons1.lambda1 wraps it.
 */
package settings.general

import androidx.compose.foundation.layout.size
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import nl.talririx.R
import app.theme.ColorResources.LocalColors

val SettingsBackIconLambda: @Composable () -> Unit = {
    Icon(
        painterResource(R.drawable.ic_back_rounded),
        "close",
        Modifier.size(18.dp),
        LocalColors.current.black,
    )
}
