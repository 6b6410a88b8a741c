/*
 * Defines a sheet status whose single state, Default, is also its default value.
 */
package app.bottomsheet2

import androidx.lifecycle.ViewModel

class BecomeProViewModel : ViewModel() {

    data class BecomeProBottomSheetStatus(val state: BecomeProState = BecomeProState.Default)

    sealed class BecomeProState {
        object Default : BecomeProState()
    }
}
