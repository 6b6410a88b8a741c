package nl.talririx.models.enums

/** Whether a parking screen has a license plate chosen; the screens branch on the ordinal. */
enum class LicensePlateState {
    NONE_SELECTED,
    SELECTED,
    NONE_AVAILABLE,
}
