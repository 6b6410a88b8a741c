/*
 * Draws a 180 dp primary button with a text label and a plus icon at its top-end corner that can
 * slide in and out. Long clicks work only while isPulsing is true. The icon's visibility is local
 * state that is rebuilt whenever isPulsing changes. A launched effect keyed on that state sets it
 * to true, waits five seconds and sets it to false while pulsing, or simply sets it to false
 * otherwise.
 */
package app.gps.warnings

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.slideIn
import androidx.compose.animation.slideOut
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.width
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.theme2.DimensLocals.LocalDimens
import app.ui.theme.Size2
import app.ui.theme.Tone
import buttons.FilledButton
import kotlinx.coroutines.delay
import nl.talririx.R

@Composable
fun ReportButton(
    modifier: Modifier = Modifier,
    text: String,
    onClick: () -> Unit,
    onLongClick: () -> Unit,
    isPulsing: Boolean
) {
    FilledButton(
        modifier = modifier
            .width(180.dp),
        tone = Tone.Primary,
        size = Size2.Large,
        onClick = onClick,
        onLongClick = if (isPulsing) onLongClick else null,
    ) {
        val dimens = LocalDimens.current

        Text(
            text = text,
            fontSize = dimens.fontSize.buttonLabel
        )

        // Keying remember on isPulsing recreates the state with the new flag, which also restarts
        // the effect below.
        val shouldShowIcon = remember(isPulsing) { mutableStateOf(isPulsing) }

        LaunchedEffect(shouldShowIcon.value) {
            // This reads the isPulsing value captured at composition, not the state, to choose
            // between the two paths.
            if (isPulsing) {
                shouldShowIcon.value = true
                delay(5000)
                shouldShowIcon.value = false
            } else {
                shouldShowIcon.value = false
            }
        }

        AnimatedVisibility(
            visible = shouldShowIcon.value,
            modifier = Modifier.align(Alignment.TopEnd),
            enter = slideIn {
                IntOffset(
                    x = 8,
                    y = 8,
                )
            },
            exit = slideOut {
                IntOffset(
                    x = 4,
                    y = 4
                )
            }
        ) {
            IconBasic(
                modifier = Modifier
                    .offset(x = 0.dp, y = 0.dp),
                icon = R.drawable.ic_plus,
                contentDescription = null
            )
        }
    }
}
