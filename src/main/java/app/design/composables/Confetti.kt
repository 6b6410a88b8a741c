/*
 * Shows a confetti animation for a list of Party configurations, with its visibility driven by
 * lifecycle events. ConfettiLifecycleListener sets a shared state to the list or to null, and only
 * a non-null value is drawn.
 */
package app.design.composables

import nl.dionsegijn.konfetti.compose.KonfettiView
import nl.dionsegijn.konfetti.core.Party
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun Confetti(modifier: Modifier = Modifier, list: List<Party>) {
    // Keyed on list, so a new list rebuilds the state and shows the new confetti straight away.
    val visible = remember(list) { mutableStateOf<List<Party>?>(list) }

    val listener = remember(visible, list) { ConfettiLifecycleListener(list, visible) }
    OnLifecycleEvent(listener)

    val configVisible = visible.value
    // Null means the lifecycle is paused or stopped, so no KonfettiView is composed.
    if (configVisible != null) {
        KonfettiView(
            modifier.offset(y = (-24).dp).fillMaxSize(),
            configVisible
        )
    }
}
