package app.raltanix

/**
 * The trip logging requests whose failure the error dialog and error sheet explain.
 */
enum class FailureType {
    SAVE_FAILED,
    DELETE_FAILED,
    DELETE_MULTIPLE_FAILED,
    IAP_FAILED,
    EXPORT_FAILED,
    GENERATE_FAILED,
    GENERATE_FAILED_NO_INTERNET,
    ADD_MANUAL_TRIP_FAILED,
    GET_TRIPS_FAILED
}
