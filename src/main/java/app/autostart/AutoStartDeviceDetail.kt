package app.autostart

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp

/**
 * Shows labels.third. It runs in AnimatedVisibilityScope, so it appears only while the caller's
 * AnimatedVisibility is showing it.
 */
fun AutoStartDeviceDetail(labels: Triple<String, String, String>): @Composable AnimatedVisibilityScope.() -> Unit =
    {
        Text(
            modifier =
                Modifier.padding(top = androidx.compose.foundation.text.modifiers.a_2.a(currentComposer, 0)),
            text = labels.third,
            color = androidx.compose.material.b.a(currentComposer, 0),
            fontWeight = FontWeight.W400,
            fontSize = android.support.v4.media.a_2.i(currentComposer, 0),
            lineHeight = 21.sp,
        )
    }
