/*
 * Holds the warning sheet state in a flow that starts as IdleState. state is a read-only view of
 * that same flow.
 */
package app.sheet

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

@HiltViewModel
class CustomWarningViewModel @Inject constructor() : ViewModel() {
    val mutableState: MutableStateFlow<WarningSheetState> = MutableStateFlow(WarningSheetState.IdleState.instance)
    val state: StateFlow<WarningSheetState> = mutableState
}
