/*
 * Renders a full-width settings card: a 64dp icon beside a column holding a one-line title and a
 * one-line secondary text, all taken from a SettingsSmallSignalItem. The outer modifier chain is
 * built step by step and its order matters: shadow, size, clip, background, then theme padding.
 * The card's shape has square top corners and bottom corners rounded by the theme card radius.
 */
package settings.warnings

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.talrilio.LayoutHelpers
import app.compose.wrappers2.AppTheme
import app.theme.accentColor
import app.theme.outlineColor
import app.theme.smallSpacing
import app.theme.textPrimaryColor

@Composable
fun SettingsSignalSmallItem(modifier: Modifier, settingsSmallSignalItem: SettingsSmallSignalItem) {
    val contentPadding2 = (6).dp
    var modifier2 = modifier
    // The shadow uses the same shape as the clip below, so its outline follows the rounded bottom
    // corners. It comes first in the chain so it is drawn around the clipped area rather than cut
    // off by it.
    modifier2 = modifier2.shadow(elevation = contentPadding2, shape = RoundedCornerShape(topStart = (0).dp, topEnd = (0).dp, bottomEnd = AppTheme.dimensions().radius.card, bottomStart = AppTheme.dimensions().radius.card))
    modifier2 = modifier2.wrapContentHeight()
    modifier2 = modifier2.fillMaxWidth()
    modifier2 = modifier2.clip(shape = RoundedCornerShape(topStart = (0).dp, topEnd = (0).dp, bottomEnd = AppTheme.dimensions().radius.card, bottomStart = AppTheme.dimensions().radius.card))
    val m3Colors = outlineColor()
    // The background comes after the clip, so it fills only the rounded shape.
    modifier2 = modifier2.background(color = m3Colors)
    // Padding is applied after the background, so the colour also covers the padded area while the
    // row content is inset.
    modifier2 = LayoutHelpers.applyThemePadding(modifier = modifier2)
    val modifier3 = modifier2
    Row(modifier = modifier3, horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.CenterVertically) {
        val painter = painterResource(settingsSmallSignalItem.icon)
        var modifier4: Modifier = Modifier
        modifier4 = modifier4.size(size = (64).dp)
        // A null description marks the icon as decorative for accessibility.
        Image(painter = painter, contentDescription = null, modifier = modifier4)
        // This shadows the outer modifier2, which has already been captured in modifier3, so the
        // card's modifier is not affected.
        var modifier2: Modifier = Modifier
        modifier2 = modifier2.fillMaxWidth()
        modifier2 = modifier2.padding(start = smallSpacing())
        val modifier5 = modifier2
        Column(modifier = modifier5, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
            val text = settingsSmallSignalItem.titleText
            val color = textPrimaryColor()
            val fontWeight = FontWeight.W800
            val overflow = TextOverflow.Ellipsis
            val style = AppTheme.typography().headlineMedium
            // With maxLines = 1 and Ellipsis, a long title is cut to one line ending in an
            // ellipsis.
            Text(text = text, color = color, fontWeight = fontWeight, overflow = overflow, maxLines = 1, style = style)
            val color2 = accentColor()
            val overflow2 = TextOverflow.Ellipsis
            val style2 = AppTheme.typography().titleLarge
            // No fontWeight is passed here, so the weight comes from titleLarge.
            Text(text = settingsSmallSignalItem.secondaryText, color = color2, overflow = overflow2, maxLines = 1, style = style2)
        }
    }
}
