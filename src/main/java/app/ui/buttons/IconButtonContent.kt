/*
 * Wraps a composable lambda in a class, so an instance can be passed wherever an @Composable () ->
 * Unit is expected. Calling it draws one icon inside a horizontally padded, vertically centred
 * row.
 */
package app.ui.buttons

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.Dp
import app.compose.wrappers2.AppTheme

// Content of an icon button: the icon in a row, tinted according to the selection state
class IconButtonContent(private val selected: Boolean, reserved1 : Long, reserved2:Long, private val iconRes: Int, private val iconSize: Dp?) : @Composable () -> Unit {

    @Composable
    override fun invoke(){
        Row(
            Modifier.padding(horizontal = AppTheme.dimensions().spacings().medium()),
            Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically

        ) {

            // A null size falls back to the theme's icon size, so callers pass one only to
            // override it. The local name shadows the constructor property.
            val iconSize = iconSize ?: AppTheme.dimensions().sizes().icon()

            // contentDescription is null, so accessibility services get no label from the icon
            // itself.
            Icon(
                painterResource(iconRes),
                contentDescription = null,
                Modifier.size(iconSize),

                tint = if (selected) AppTheme.colors().content().icon().selected() else AppTheme.colors().content().icon().normal()
            )

        }

    }
}
