package app.map2

import app.parking.ParkingErrorType

class MapControllerListener(private val fragment: MapFragment) {
    /**
     * State changes are ignored here. Only the flag setters touch the view model.
     */
    fun onStateChanged(state: ParkingErrorType) {
    }

    fun setFlagFalse() {
        fragment.mainViewModel.mapFlag.value = false
    }

    fun setFlagTrue() {
        fragment.mainViewModel.mapFlag.value = true
    }

    /** An overlay's content changed: the same redraw signal as [setFlagTrue]. */
    fun notifyChanged() = setFlagTrue()
}
