/*
 * Holds ready-made composable lambdas for the device settings content: a bubble-shaped box with a
 * centred label, an action button whose click does nothing, the settings body with a plain
 * Modifier, and a header in a disconnected state with EMPTY battery status. Because they are
 * properties of an object, each lambda is created once and the same instance is reused wherever it
 * is passed.
 */
package features.bledevices.composables

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import app.bubble.ArrowAlignment
import app.bubble.ArrowShape
import app.bubble.BubbleShadow
import app.bubble.bubble
import app.bubble.rememberBubbleState
import app.compose.wrappers2.AppTheme
import app.language.localeStringResource
import app.talrilio.contentPadding
import nl.talririx.R
import nl.talririx.models.enums.DeviceBatteryStatus
import app.theme.labelFontSize
import app.theme.onSurfaceColor
import app.theme.defaultSpacing

internal object DeviceSettingsContentSingletons {

    /**
     * The arrow sits at the bottom centre as a full triangle; 80.dp and the two theme sizes are
     * passed by position, so their order must follow the parameter order of rememberBubbleState.
     */
    val `lambda-1`: @Composable () -> Unit = {
        val bubbleState = rememberBubbleState(
            defaultSpacing(),
            ArrowAlignment.BottomCenter,
            ArrowShape.FullTriangle,
            80.dp,
            AppTheme.dimensions().sizes.small,
            AppTheme.dimensions().sizes.medium
        )
        Column(
            modifier = Modifier.bubble(
                bubbleState,
                AppTheme.colors().surface.primary,
                BubbleShadow(
                    AppTheme.dimensions().sizes.medium,
                    Color.Black.copy(alpha = 0.95f),
                    Color.Black.copy(alpha = 0.95f)
                )
            ),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The label's background uses the same surface colour as the bubble, so it fills the
            // bubble without a visible edge.
            Text(
                text = localeStringResource(R.string.change_report_buttons_fm_two),
                modifier = Modifier
                    .background(AppTheme.colors().surface.primary)
                    .contentPadding(),
                color = onSurfaceColor(),
                fontSize = labelFontSize()
            )
        }
    }

    val `lambda-2`: @Composable () -> Unit = {
        AlignedActionButton(Alignment.Center, onClick = {})
    }

    val `lambda-3`: @Composable () -> Unit = {
        DeviceSettingsBody(Modifier)
    }

    /**
     * A fixed preset: not connected, EMPTY battery status and no battery level value.
     */
    val `lambda-4`: @Composable () -> Unit = {
        DeviceHeader(
            isConnected = false,
            batteryStatus = DeviceBatteryStatus.EMPTY,
            batteryLevel = null
        )
    }
}
