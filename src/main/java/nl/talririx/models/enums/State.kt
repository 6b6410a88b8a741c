package nl.talririx.models.enums

/**
 * Phases of a bottom sheet's lifecycle. The notes below mark DESTROYED as final; a sheet in it is
 * never shown again.
 */
enum class State {
    //Bottom sheet is not ready for use
    UNINITIALIZED,
    //Bottom sheet is sliding up without animation
    LOADING,
    //Bottom sheet is hidden, ready to be shown
    LOADED,
    //Bottom sheet is getting ready to show
    BEFORE_SHOWING,
    //Bottom sheet is shown and ready for use!
    SHOWN,
    //Bottom sheet is sliding up with animation
    SLIDING_UP,
    //Bottom sheet is sliding down with animation
    SLIDING_DOWN,
    //Bottom sheet is NOT SHOWN and won't ever be shown
    DESTROYED
}
