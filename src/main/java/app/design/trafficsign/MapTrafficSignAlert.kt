/*
 * Draws a rounded map alert made of a traffic sign image and, when given, white bold text on a
 * black background. The icon is kept in remembered state across recompositions, so a null icon
 * keeps showing the last non-null one, while the text and background follow only the current
 * alert.
 */
package app.design.trafficsign

import androidx.annotation.DrawableRes
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

@Composable
fun MapTrafficSignAlert(
    @DrawableRes icon: Int?,
    alert: String?
) {
    // Starts at 0, which the Row treats as no icon; it then holds the last non-null icon passed in
    // at this call site.
    val rememberedIcon: MutableIntState = remember { mutableIntStateOf(0) }
    // Null leaves the remembered value alone, so passing icon A and then null still draws A.
    if (icon != null) {
        rememberedIcon.intValue = icon
    }
    // The background is black only while an alert is shown; with a null alert, only the icon (if
    // any) draws, inside a transparent 8dp-padded box.
    Row(
        modifier = Modifier
            .clip(RoundedCornerShape(16.dp))
            .background(color = if (alert != null) Color.Black else Color.Transparent)
            .padding(8.dp),
        verticalAlignment = Alignment.Top,
        horizontalArrangement = Arrangement.Start
    ) {
        // 0 is the initial value, so nothing draws until a non-null icon has arrived.
        if (rememberedIcon.intValue != 0) {
            Image(
                painter = painterResource(rememberedIcon.intValue),
                contentDescription = "trafficSign icon",
                modifier = Modifier.size(48.dp).align(alignment = Alignment.CenterVertically)
            )
        }

        if (alert != null) {
            // The spacer is added even when no icon was drawn.
            Spacer(Modifier.width(8.dp))
            Text(
                text = alert,
                modifier = Modifier.align(alignment = Alignment.CenterVertically),
                color = Color.White,
                fontSize = 24.sp,
                fontWeight = FontWeight.W700
            )
        }
    }
}
