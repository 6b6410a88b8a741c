package app.map2

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import app.reports.ui.signalReportProgressItem
import nl.talririx.fmx.activities.main.SignalViewModel

// Content of the animated report progress item; marks the rate flow and shows the current signal
internal fun ReportProgressItemContent(
    fragment: MapFragment,
    signalState: State<SignalViewModel.SignalModel?>,
): @Composable AnimatedVisibilityScope.() -> Unit = {
    fragment.mainViewModel.rateFlow.value = true

    signalState.value?.let { signal ->
        signalReportProgressItem(
            model = signal,
            modifier = Modifier,
            onReportClicked = {},
        )
    }
}
