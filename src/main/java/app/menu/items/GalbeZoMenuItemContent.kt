/*
 * Fills a menu item with a count of speed traps near a place. The nullable count picks one of
 * three layouts: while it is null, two shimmering placeholder bars; at zero, a "none known" title
 * and subtitle in a contrast header colour; otherwise a title formatted with the count. The place
 * name feeds the subtitle in both loaded cases.
 */
package app.menu.items

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.compose.wrappers2.AppTheme
import app.language.stringResourceLocale
import app.language.stringResourceLocaleFormat
import app.overlay.anchor.shimmerBackground
import nl.talririx.R

@Composable
fun GalbeZoMenuItemContent(
    galbeZoCount: Int?,
    placeName: String
) {
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {

        // Null means the count is still loading. The two shimmer boxes stand in for the title and
        // subtitle lines, so the item keeps roughly its loaded shape.
        if (galbeZoCount == null) {
            Box(
                Modifier
                    .size(181.dp, AppTheme.dimens.size.placeholderHeight)
                    .shimmerBackground(
                        RoundedCornerShape(26.6.dp),
                        AppTheme.colors.backgroundColors.colorTransparent
                    )
            )
            // The 4.dp gap separates the two placeholder bars so they read as two lines of text.
            Spacer(modifier = Modifier.height(4.dp))
            Box(
                Modifier
                    .size(133.dp, 19.dp)
                    .shimmerBackground(
                        RoundedCornerShape(26.6.dp),
                        AppTheme.colors.backgroundColors.colorTransparent
                    )
            )
        } else if(galbeZoCount == 0) {
            // Zero gets its own wording and the textHeaderContrast colour, instead of a count
            // formatted as "0".
            menuItemTitleText(
                title = stringResourceLocale(R.string.no_speedtraps_known),
                color = AppTheme.colors.backgroundColors.textHeaderContrast
            )
            menuItemSubtitle(
                subtitle = stringResourceLocaleFormat(R.string.in_x, placeName),
                color = AppTheme.colors.backgroundColors.textHeaderContrast
            )
        }  else {
            // Any non-zero count lands here, so a count of 3 is passed into the x_speed_traps
            // format. No colour is given, so the title and subtitle use the menuItemTitleText and
            // menuItemSubtitle defaults.
            menuItemTitleText(
                title = stringResourceLocaleFormat(R.string.x_speed_traps, galbeZoCount)
            )
            menuItemSubtitle(
                subtitle = stringResourceLocaleFormat(R.string.in_x, placeName)
            )
        }

    }
}
