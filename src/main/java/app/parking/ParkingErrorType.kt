package app.parking

/**
 * Why parking data could not be shown: its download failed, or the active session could not be
 * read.
 */
enum class ParkingErrorType {
    FAIL,
    ACTIVE_SESSION_ERROR,
}
