/*
 * Builds the composable that shows the third string of a label triple as secondary body text,
 * padded like the description.
 */
package app.autostart

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.sp
import app.theme.bodyFontSize
import app.theme.smallSpacing
import app.theme.textSecondaryColor

/**
 * The AnimatedVisibilityScope receiver lets the lambda be passed straight in as AnimatedVisibility
 * content; the body does not use the scope itself.
 */
fun AutoStartDeviceDetail(labels: Triple<String, String, String>): @Composable AnimatedVisibilityScope.() -> Unit =
    {
        Text(
            modifier =
                Modifier.padding(top = smallSpacing()),
            text = labels.third,
            color = textSecondaryColor(),
            fontWeight = FontWeight.W400,
            fontSize = bodyFontSize(),
            lineHeight = 21.sp,
        )
    }
