/*
 * Shows the simplified car drawable at a fixed 24 dp, tinted with the theme's default icon colour.
 */
package parking.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.size
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.Composable
import nl.talririx.R
import app.compose.wrappers2.FMXTheme

internal object CarIconTextItem {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // The ColorFilter tint replaces the drawable's own colours with that single theme colour,
        // so the icon follows theme colour changes.
        Image(
            modifier = Modifier.size(24.dp),
            painter = painterResource(R.drawable.ic_car_simplified),
            contentDescription = "",
            colorFilter = ColorFilter.tint(FMXTheme.colors.contentColors.icon.default),
        )
    }
}
