package draneza

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

// Row content of a TextItem showing the first speed camera value of the state.
class DisabledSpeedCamsFirstItem(
    val state: State<DisabledSpeedCamsViewModel.DisabledSpeedCamsUIState>
) {
    /**
     * Reading state.value here makes the icon recompose whenever the state changes.
     */
    @Composable
    operator fun invoke(rowScope: RowScope) {
        MuteIcon(Modifier, state.value.speedCamsTraffic)
    }
}
