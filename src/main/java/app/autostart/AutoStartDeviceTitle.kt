package app.autostart

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp

/**
 * Returns row content showing only labels.first; the second and third labels are rendered by
 * AutoStartDeviceDescription and AutoStartDeviceDetail from the same Triple.
 */
fun AutoStartDeviceTitle(labels: Triple<String, String, String>): @Composable RowScope.() -> Unit =
    {
        Text(
            modifier = Modifier.padding(top = androidx.car.app.serialization.b.b(currentComposer, 0)),
            text = labels.first,
            color = androidx.media3.extractor.mp3.b.a(currentComposer, 0),
            fontWeight = FontWeight.Medium,
            fontSize = androidx.compose.foundation.c.a(currentComposer, 0),
            textAlign = TextAlign.Start,
            lineHeight = 19.36.sp,
        )
    }
