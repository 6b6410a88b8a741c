/*
 * Draws a full-width colored block that fills the space under the status bar. On API 30 and below,
 * its height comes from explicit padding and height values. On newer versions, it uses the system
 * bar top inset plus an optional extra height.
 */
package app.design.composables

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.systemBars
import androidx.compose.foundation.layout.windowInsetsTopHeight
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Suppress("DEPRECATION")
@Composable
@JvmName("StatusBarSpacer")
fun StatusBarSpacer(modifier: Modifier = Modifier, color: Color, height: Dp = 0.dp, topPadding: Dp) {
    // The background and full width go on the outer Column, while the caller's modifier is applied
    // only to the inner Spacer or Box.
    Column(
        modifier = Modifier
            .background(color)
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // R is API 30. On 30 or below, the top space is topPadding plus height, for example 24 dp
        // and 0 dp giving 24 dp.
        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.R) {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                // This local shadows the parameter, adding topPadding and height to the caller's
                // modifier.
                val modifier = modifier
                    .padding(top = topPadding)
                    .height(height)
                Spacer(
                    modifier = modifier,
                )
            }
        } else {
            Row(
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The Box takes the height of the top system bar inset, and topPadding is ignored
                // in this branch.
                Box(modifier = modifier.windowInsetsTopHeight(WindowInsets.systemBars))
            }

            // Extra space is added below the inset only when height is positive. With the default
            // 0 dp nothing is added, and 8 dp adds an 8 dp Spacer.
            if (height > 0.dp) {
                Row(
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Spacer(modifier = Modifier.height(height))
                }
            }
        }

    }
}
