package draneza

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State

// Row content of a TextItem showing the second speed camera value of the state.
class DisabledSpeedCamsSecondItem(
    val state: State<DisabledSpeedCamsUiState>
) {
    @Composable
    operator fun invoke(rowScope: RowScope) {
        // Same as the first item, but shows speedCamsTruckers instead of speedCamsTraffic.
        MuteIcon(null, state.value.speedCamsTruckers)
    }
}
