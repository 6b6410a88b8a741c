package nl.talririx.fmx.activities.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

inline fun signalStateSuspend(signalState: State<SignalViewModel.SignalModel?>, selectedReportId: MutableState<String>, dialogVisible: MutableState<Boolean>) {

    // Opens the dialog only for a large signal with an id other than the selected one. A null
    // signal never opens it.
    if (signalState.value?.originalReport?.id != selectedReportId.value) {
        // Als het signaal een 'groot' signaal is
        if (signalState.value?.isLarge == true) {
            // Open de dialog
            dialogVisible.value = true
        }

    }

}

/** The LaunchedEffect block MainContentLambda keys on the signal: runs [signalStateSuspend] once per new signal. */
class SignalStateSuspend(
    private val signalState: State<SignalViewModel.SignalModel?>,
    private val selectedReportId: MutableState<String>,
    private val dialogVisible: MutableState<Boolean>,
    @Suppress("UNUSED_PARAMETER") continuation: Continuation<*>? = null,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) = signalStateSuspend(signalState, selectedReportId, dialogVisible)
}
