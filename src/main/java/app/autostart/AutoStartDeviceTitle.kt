/*
 * Builds the composable that shows the first string of a label triple as a medium-weight,
 * start-aligned title with medium top padding.
 */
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
import app.theme.labelFontSize
import app.theme.mediumSpacing
import app.theme.onSurfaceColor

/**
 * The RowScope receiver means this lambda can only be invoked inside a Row, so it fits a
 * row-shaped slot such as a list item's headline.
 */
fun AutoStartDeviceTitle(labels: Triple<String, String, String>): @Composable RowScope.() -> Unit =
    {
        Text(
            modifier = Modifier.padding(top = mediumSpacing()),
            text = labels.first,
            color = onSurfaceColor(),
            fontWeight = FontWeight.Medium,
            fontSize = labelFontSize(),
            textAlign = TextAlign.Start,
            lineHeight = 19.36.sp,
        )
    }
