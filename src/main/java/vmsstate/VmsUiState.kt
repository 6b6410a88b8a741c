package vmsstate

import app.vms.VmsSign

/** The matrix signs over the road as the top bar shows them: none, or one gantry of signs. */
sealed class VmsUiState {
    object Hidden : VmsUiState()

    /** The signs of one gantry, left to right. */
    data class Gantry(val signs: List<VmsSign>)

    data class Visible(val gantry: Gantry) : VmsUiState()
}
