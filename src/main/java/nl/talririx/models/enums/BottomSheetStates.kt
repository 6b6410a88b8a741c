package nl.talririx.models.enums

/** Whether a bottom sheet of the main screen is to be shown. */
enum class BottomSheetStates {
    SHOW,
    HIDE,
}
