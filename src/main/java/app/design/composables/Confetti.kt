package app.design.composables

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.offset
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

@Composable
fun Confetti(modifier: Modifier = Modifier, list: List<ye.b>) {
    // Keyed on list, so passing a new list shows the confetti again.
    val visible = remember(list) { mutableStateOf<List<ye.b>?>(list) }

    // Rebuilt when the state or list changes, so it never writes an old list.
    val listener = remember(visible, list) { ConfettiLifecycleListener(list, visible) }
    OnLifecycleEvent(listener)

    val configVisible = visible.value
    // Null means the listener hid it; nothing is drawn.
    if (configVisible != null) {
        xe.e.a(
            modifier.offset(y = (-24).dp).fillMaxSize(),
            configVisible
        )
    }
}
