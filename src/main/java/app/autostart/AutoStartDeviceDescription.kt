package app.autostart

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Shows labels.second below the title. It uses the same weight, size and 21 sp line height as
 * AutoStartDeviceDetail.
 */
fun AutoStartDeviceDescription(labels: Triple<String, String, String>): @Composable () -> Unit =
    {
        Text(
            modifier =
                Modifier.padding(top = androidx.compose.foundation.text.modifiers.a_2.a(currentComposer, 0)),
            text = labels.second,
            color = androidx.compose.material.b.a(currentComposer, 0),
            fontWeight = FontWeight.W400,
            fontSize = android.support.v4.media.a_2.i(currentComposer, 0),
            lineHeight = 21.sp,
        )
    }
