/*
 * Shows the credit card drawable tinted with the theme's default icon colour.
 */
package parking.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.ColorFilter
import androidx.compose.ui.res.painterResource
import nl.talririx.R
import app.compose.wrappers2.FMXTheme

internal object CreditCardIconItem {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // No size modifier is set, so the image takes the intrinsic size of the drawable, unlike
        // the 24 dp car and parking icons.
        Image(
            painter = painterResource(R.drawable.ic_credit_card),
            contentDescription = "",
            colorFilter = ColorFilter.tint(FMXTheme.colors.contentColors.icon.default),
        )
    }
}
