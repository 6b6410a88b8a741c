/*
 * Builds the composable that shows the second string of a label triple as secondary-colored body
 * text, with small top padding and a fixed 21sp line height.
 */
package app.autostart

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
 * Returns a lambda instead of drawing directly, so callers can pass it as a content slot and call
 * it later in composition.
 */
fun AutoStartDeviceDescription(labels: Triple<String, String, String>): @Composable () -> Unit =
    {
        Text(
            modifier =
                Modifier.padding(top = smallSpacing()),
            text = labels.second,
            color = textSecondaryColor(),
            fontWeight = FontWeight.W400,
            fontSize = bodyFontSize(),
            lineHeight = 21.sp,
        )
    }
