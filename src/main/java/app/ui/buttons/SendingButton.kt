package app.ui.buttons

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.ui.Modifier
import kotlin.time.Duration
import kotlinx.coroutines.delay

/**
 * A send button: a tap sends (onClick) and shows the button as sending for the given duration, in
 * which further taps do nothing; showSending holds that state for the caller.
 */
@Composable
fun expandableMultiToggleButton(
    modifier: Modifier,
    duration: Duration,
    showSending: MutableState<Boolean>,
    text: String,
    onClick: () -> Unit,
) {
    LaunchedEffect(showSending.value) {
        if (showSending.value) {
            delay(duration)
            showSending.value = false
        }
    }
    fmButton(
        modifier = modifier,
        text = text,
        loading = showSending.value,
        onClick = {
            showSending.value = true
            onClick()
        },
    )
}
