package draneza

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier

// Row content of a TextItem showing the second speed camera value of the state.
class DisabledSpeedCamsSecondItem(
    val state: State<DisabledSpeedCamsViewModel.DisabledSpeedCamsUIState>
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Same as the first item, but shows speedCamsTruckers instead of speedCamsTraffic.
        MuteIcon(Modifier, state.value.speedCamsTruckers)
    }
}
