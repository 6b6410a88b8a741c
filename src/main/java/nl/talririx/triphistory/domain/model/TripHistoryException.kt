/*
 * Defines a closed set of trip-history errors, each pairing a numeric code with a fixed message.
 * Five of the objects use HTTP status numbers, while NoInternet uses 1 and EmptyResponse uses -1.
 * Because the class is sealed, a when over it can cover every case without an else branch.
 */
package nl.talririx.triphistory.domain.model

sealed class TripHistoryException : Exception() {

    abstract val errorCode: Int
    /**
     * Default text, used by General and by any subclass that does not override it.
     */
    override val message: String
        get() = "General trip logging exception occurred."

    /**
     * Carries any caller-supplied code with the default message; General(503).errorCode is 503.
     */
    class General(override val errorCode: Int) : TripHistoryException()

    /**
     * 400 here and 204 in NoContent are the two codes GenerateTripData.willFailAfterRetry treats
     * as final.
     */
    data object BadRequest : TripHistoryException() {
        override val errorCode: Int
            get() = 400
        override val message: String
            get() = "Bad request."
    }

    data object ServerError : TripHistoryException() {
        override val errorCode: Int
            get() = 500
        override val message: String
            get() = "Internal server error occurred."
    }

    data object NoContent : TripHistoryException() {
        override val errorCode: Int
            get() = 204
        override val message: String
            get() = "Not enough (gps) data was available to generate a trip."
    }

    /**
     * Code 1 lies outside the HTTP status range, as does -1 in EmptyResponse.
     */
    data object NoInternet : TripHistoryException() {
        override val errorCode: Int
            get() = 1
        override val message: String
            get() = "Cannot generate a trip because there is no internet connection."
    }

    data object OverlappingTrips : TripHistoryException() {
        override val errorCode: Int
            get() = 409
        override val message: String
            get() = "Trip times overlap with existing trip."
    }

    data object NotFound : TripHistoryException() {
        override val errorCode: Int
            get() = 404
        override val message: String
            get() = "Company or vehicle unknown."
    }

    data object EmptyResponse : TripHistoryException() {
        override val errorCode: Int
            get() = -1
        override val message: String
            get() = "Received an empty response from the API."
    }
}
