package nl.talririx.fmx.activities.main

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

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
