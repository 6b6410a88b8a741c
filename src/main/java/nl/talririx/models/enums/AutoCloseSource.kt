package nl.talririx.models.enums

/** What closed the app at the end of a trip. */
enum class AutoCloseSource {
    IDLE,
    BLUETOOTH,
}
